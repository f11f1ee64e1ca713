/*
 * Row decoded from /fav/list: the entry id, the saved name and the time it was added.
 */
package com.callenia.common_base.model.usermodel;

/**
 * Des:备用名称（addtime 为秒）
 */
public class AlternateNamesBean {
    private int id;
    private String name;
    private long addtime;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getAddtime() {
        return addtime;
    }
}
