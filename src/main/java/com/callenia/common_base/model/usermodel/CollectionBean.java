/*
 * Result of /fav/add; the new entry's id arrives as a String.
 */
package com.callenia.common_base.model.usermodel;

/**
 * Des:加入备用后的备用记录
 */
public class CollectionBean {
    private String id;

    public String getId() {
        return id;
    }
}
