/*
 * Runs an Alipay payment for a signed order string and reports the outcome on the UI thread.
 * fastPay starts a plain background thread because PayTask.payV2 blocks until the user finishes,
 * then maps the resultStatus from the result map to exactly one callback.
 */
package com.callenia.common_base.fastpay.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.callenia.common_base.fastpay.FastPayCallBack.FastPayCallBack;
import com.callenia.common_base.fastpay.base.FastPayMethod;

import java.util.Map;

/**
 * 支付宝支付：PayTask 在子线程里调起支付，结果回到主线程。
 * resultStatus 9000 成功，8000/6004 处理中，6001 取消，其它失败。
 */
public class AliPay implements FastPayMethod<AliPayInfoImpli> {

    @Override
    public void fastPay(final Activity activity, final AliPayInfoImpli fastPayInfo, final FastPayCallBack fastPayCallBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks this thread; the second argument true lets the SDK show its own
                // loading UI.
                Map<String, String> result = new PayTask(activity).payV2(fastPayInfo.getOrderInfo(), true);
                // A missing key gives null, which matches none of the codes below and ends in
                // faild.
                final String resultStatus = result.get("resultStatus");
                // Callbacks are posted to the main thread so they can update views.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ("9000".equals(resultStatus)) {
                            fastPayCallBack.success();
                        } else if ("8000".equals(resultStatus) || "6004".equals(resultStatus)) {
                            fastPayCallBack.loading();
                        } else if ("6001".equals(resultStatus)) {
                            fastPayCallBack.cancel();
                        } else {
                            fastPayCallBack.faild();
                        }
                    }
                });
            }
        }).start();
    }
}
