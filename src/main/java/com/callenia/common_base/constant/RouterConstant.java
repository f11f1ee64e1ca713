package com.callenia.common_base.constant;

/**
 * 路由常量
 */

public class RouterConstant {
    //路由的协议
    public static final String SCHMEA = "whowen://";
    //登录页面
    public static final String OPEN_LOGIN = SCHMEA + "login";
    //用户主页
    public static final String OPEN_USER = SCHMEA + "user";
    //主页面
    public static final String OPEN_MAIN = SCHMEA + "main";
    // 微信登录
    public static final String OPEN_WE_CHAT_LOGIN = OPEN_USER + "/weChatLogin";
    //开通vip
    public static final String OPEN_OPEN_VIP = OPEN_USER + "/openVip";
    //广告页面
    public static final String OPEN_ADVERT = "whowen://advert";
    //需要登录就跳登录的页面
    public static final String OPEN_TO_LOGIN = OPEN_USER + "/toLogin";

    //我的订单
    public static final String OPEN_MY_ORDER = OPEN_MAIN + "/myOrder";
    //关于软件
    public static final String OPEN_ABOUT_THE_SOFTWARE = OPEN_MAIN + "/aboutTheSoftware";
    //账户注销
    public static final String OPEN_THE_CANCELLATION_OF_THE_ACCOUNT = OPEN_MAIN + "/theCancellationOfTheAccount";
    //查名页面
    public static final String OPEN_CHECK_THE_NAME = OPEN_MAIN + "/checkTheName";
    //查日志页面
    public static final String OPEN_QUERY_LOG = OPEN_MAIN + "/queryLog";
    //查名页面-查名详情
    public static final String OPEN_CHECK_THE_NAME_DETAILS = OPEN_MAIN + "/checkTheNameDetails";
    //查名页面-换个名字详情
    public static final String OPEN_ALTERNATE_NAMES = OPEN_MAIN + "/alternateNames";
    //查名页面-体验详情
    public static final String OPEN_EXPERIENCE_IN_DETAILS = OPEN_MAIN + "/experienceInDetails";

    //启动app
    public static final String OPEN_APP = SCHMEA+"open_app";
}
