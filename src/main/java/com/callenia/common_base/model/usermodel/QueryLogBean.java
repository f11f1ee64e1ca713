/*
 * Search-history row from /history/list: the searched name and when it was searched.
 */
package com.callenia.common_base.model.usermodel;

/**
 * Des:查询记录（addtime 为秒）
 */
public class QueryLogBean {
    private String name;
    private long addtime;

    public String getName() {
        return name;
    }

    public long getAddtime() {
        return addtime;
    }
}
