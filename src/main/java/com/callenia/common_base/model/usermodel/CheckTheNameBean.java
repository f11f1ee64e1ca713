/*
 * Recent search entry decoded from /history/latest: an id and the searched name.
 */
package com.callenia.common_base.model.usermodel;

/**
 * Des:最近查名记录
 */
public class CheckTheNameBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
