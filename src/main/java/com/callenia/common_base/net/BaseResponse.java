/*
 * Generic reply envelope with a read-only status code, message and payload; T is the payload type.
 */
package com.callenia.common_base.net;

/**
 * 接口统一返回：code 为 0 表示成功，msg 为提示，data 为数据
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
