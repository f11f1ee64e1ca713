package com.callenia.common_base.constant;

/**
 * 组件常量
 */

public class ComponentConstant {
    //APP
    public static final String COMPONENT_APP = "ComponentApp";
    //用户
    public static final String COMPONENT_USER = "ComponentUser";
    //登录
    public static final String COMPONENT_LOGIN = "ComponentLogin";
    //首页
    public static final String COMPONENT_MAIN = "ComponentMain";
    //jsbridge组件
    public static final String COMPONENT_JSBRIDGE = "ComponentJsbridge";
}
