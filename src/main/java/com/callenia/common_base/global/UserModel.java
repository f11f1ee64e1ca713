/*
 * Login result holding the session token and a new-user flag; Serializable so it can be written to
 * a file and read back.
 */
package com.callenia.common_base.global;

import java.io.Serializable;

/**
 * 登录返回的用户信息，由 GlobalModel 存进内部存储
 */
public class UserModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String token;
    //是否新用户
    private int isNew;

    public String getToken() {
        return token;
    }

    public int getIsNew() {
        return isNew;
    }
}
