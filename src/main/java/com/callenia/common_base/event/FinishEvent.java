package com.callenia.common_base.event;

/**
 * 关闭页面（除主页面）
 */

public class FinishEvent {
}
