package com.callenia.common_base.fastpay.base;

/**
 * 快速支付的需要的信息
 */

public interface FastPayInfo {


}
