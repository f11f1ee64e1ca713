/*
 * Contract each payment provider implements, typed by the info it accepts and reporting results
 * through the callback.
 */
package com.callenia.common_base.fastpay.base;

import android.app.Activity;

import com.callenia.common_base.fastpay.FastPayCallBack.FastPayCallBack;

/**
 * 快速支付的方法
 */

public interface FastPayMethod<T extends FastPayInfo> {
    void fastPay(Activity activity,T fastPayInfo, FastPayCallBack fastPayCallBack);
}
