/*
 * Article category from /article/artcate: an id and a title.
 */
package com.callenia.common_base.model.usermodel;

/**
 * Des:文章分类
 */
public class ExperienceBean {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
