/*
 * Full article from /article/show: category name, title, HTML body and like count, all read-only
 * once decoded.
 */
package com.callenia.common_base.model.usermodel;

/**
 * Des:文章详情（content 为 HTML）
 */
public class ExperienceInDetailsBean {
    private int id;
    private String category;
    private String title;
    private String content;
    private int like;

    public int getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getLike() {
        return like;
    }
}
