package com.callenia.common_base.fastpay.FastPayCallBack;

/**
 * 支付回调
 */

public interface FastPayCallBack {

    /**
     * loading reports a payment still in progress, not a final outcome.
     */
    void success();//支付成功

    void faild();//支付失败

    void cancel();//取消

    void loading();//支付状态中
}
