/*
 * Generic entry point that hands payment info and a result callback to a chosen payment method.
 */
package com.callenia.common_base.fastpay;

import android.app.Activity;

import com.callenia.common_base.fastpay.FastPayCallBack.FastPayCallBack;
import com.callenia.common_base.fastpay.base.FastPayInfo;
import com.callenia.common_base.fastpay.base.FastPayMethod;

/**
 * 快速支付
 */

public class FastPay {

    /**
     * The type parameter ties each method to its matching info type; the outcome is reported only
     * through the callback.
     */
    public static <T extends FastPayInfo> void pay(FastPayMethod<T> fastPayMethod , Activity activity, T fastPayInfo , FastPayCallBack fastPayCallBack){
        fastPayMethod.fastPay(activity,fastPayInfo,fastPayCallBack);
    }
}
