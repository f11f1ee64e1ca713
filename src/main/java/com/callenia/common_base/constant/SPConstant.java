/*
 * Holds string keys for stored app flags and the signed-in user's token and id, plus fixed service
 * and agreement page addresses.
 */
package com.callenia.common_base.constant;

/**
 * SharedPreferences常量
 */

public class SPConstant {

    //是否第一次进入APP
    public static final String IS_FIRST = "is_first";

    //TOKEN
    public static final String USER_TOKEN = "user_token";
    //用户ID
    public static final String USER_ID = "user_id";

    //客户服务
    public static final String KEFU_URL = "https://www.app-site.example/intro/service";
    //隐私协议
    public static final String XIEYI = "https://www.app-site.example/intro/secrecy";
    //用户协议
    public static final String YSZC = "https://www.app-site.example/intro/agreement";

    /**
     * GlobalModel uses this as the name of the internal storage file that holds the user model.
     */
    public static final String USER = "user";
}
