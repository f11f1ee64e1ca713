/*
 * Turns server-supplied WeChat pay parameters into a PayReq and sends it through one lazily
 * created IWXAPI instance. Only a failed launch reaches the callback here; the payment's own
 * outcome does not come back through this class.
 */
package com.callenia.common_base.fastpay.wxpay;

import android.app.Activity;
import android.content.Context;

import com.callenia.common_base.fastpay.FastPayCallBack.FastPayCallBack;
import com.callenia.common_base.fastpay.base.FastPayMethod;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付（单例）：把服务端给的参数交给微信发起支付。
 */
public class WXPay implements FastPayMethod<WXPayInfoImpli> {
    private static WXPay mWXPay;
    private IWXAPI mWXApi;

    private WXPay(Context context, String appId) {
        // The application context is kept, so the singleton does not hold on to an activity.
        mWXApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId);
        mWXApi.registerApp(appId);
    }

    /**
     * The context and appId from the first call are used; later calls return the same instance
     * whatever they pass.
     */
    public static WXPay getInstance(Context context, String appId) {
        if (mWXPay == null) {
            mWXPay = new WXPay(context, appId);
        }
        return mWXPay;
    }

    @Override
    public void fastPay(Activity activity, WXPayInfoImpli fastPayInfo, FastPayCallBack fastPayCallBack) {
        // Each PayReq field is copied one-to-one from the info object, so missing values are sent
        // as null.
        PayReq req = new PayReq();
        req.appId = fastPayInfo.getAppid();
        req.partnerId = fastPayInfo.getPartnerid();
        req.prepayId = fastPayInfo.getPrepayId();
        req.packageValue = fastPayInfo.getPackageValue();
        req.nonceStr = fastPayInfo.getNonceStr();
        req.timeStamp = fastPayInfo.getTimestamp();
        req.sign = fastPayInfo.getSign();
        // false means WeChat could not be started.
        if (!mWXApi.sendReq(req)) {
            fastPayCallBack.faild();
        }
    }
}
