/*
 * Article item decoded from /article/list; getArticleList wraps each one into a row keyed by type.
 * like is the only field with a setter, so the shown count can be updated in place.
 */
package com.callenia.common_base.model.usermodel;

/**
 * Des:分类下的文章；type 为列表行样式：1 无图，2 小图，3 大图（thumb 为图片地址）
 */
public class ExperienceAllListBean {
    private int id;
    private String title;
    private int like;
    private String thumb;
    private int type;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public String getThumb() {
        return thumb;
    }

    public int getType() {
        return type;
    }
}
