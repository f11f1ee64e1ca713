/*
 * Holds the signed order string that AliPay passes to PayTask; the caller sets it before paying.
 */
package com.callenia.common_base.fastpay.alipay;

import com.callenia.common_base.fastpay.base.FastPayInfo;

/**
 * 支付宝支付需要的信息：服务端签好的订单串
 */
public class AliPayInfoImpli implements FastPayInfo {
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
