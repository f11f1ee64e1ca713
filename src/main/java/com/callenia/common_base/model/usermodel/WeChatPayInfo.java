/*
 * Pay parameters returned by /order/wxpay. They match WXPayInfoImpli's fields except appid, which
 * this class lacks, and timestamp, which arrives here as a long but is held there as a String.
 */
package com.callenia.common_base.model.usermodel;

/**
 * Des:微信下单返回的调起支付参数
 */
public class WeChatPayInfo {
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    private long timestamp;
    private String sign;

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
