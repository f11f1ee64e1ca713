/*
 * Event carrying a numeric code together with a text message.
 */
package com.callenia.common_base.event;

/**
 * 消息事件
 */

public class MessageEvent {

    public int number;

    public String msg;

    public MessageEvent(int number, String msg) {
        this.number = number;
        this.msg = msg;
    }
}
