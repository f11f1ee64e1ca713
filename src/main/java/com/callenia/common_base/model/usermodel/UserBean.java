/*
 * Account data from /user/info: saved-name count, VIP flag and expiry, avatar and phone number.
 * expired is in seconds, so multiply it by 1000 before building a Date.
 */
package com.callenia.common_base.model.usermodel;

/**
 * Des:用户信息；isvip 为 0 表示普通会员，expired 为 VIP 到期时间（秒）
 */
public class UserBean {
    private int favnumber;
    private int isvip;
    private long expired;
    private String avatar;
    private String mobile;

    public int getFavnumber() {
        return favnumber;
    }

    public int getIsvip() {
        return isvip;
    }

    public long getExpired() {
        return expired;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }
}
