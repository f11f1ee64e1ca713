package com.callenia.common_base.fastpay.wxpay;

import android.app.Activity;
import android.content.Context;

import com.callenia.common_base.fastpay.FastPayCallBack.FastPayCallBack;
import com.callenia.common_base.fastpay.base.FastPayMethod;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付（单例）。微信把支付结果交给 WXPayEntryActivity，由它调用 onResp 传回 callBack。
 */
public class WXPay implements FastPayMethod<WXPayInfoImpli> {
    private static WXPay mWXPay;
    private IWXAPI mWXApi;
    private FastPayCallBack mCallBack;

    private WXPay(Context context, String appId) {
        mWXApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId);
        mWXApi.registerApp(appId);
    }

    public static WXPay getInstance(Context context, String appId) {
        if (mWXPay == null) {
            mWXPay = new WXPay(context, appId);
        }
        return mWXPay;
    }

    public IWXAPI getWXApi() {
        return mWXApi;
    }

    @Override
    public void fastPay(Activity activity, WXPayInfoImpli fastPayInfo, FastPayCallBack fastPayCallBack) {
        mCallBack = fastPayCallBack;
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

    /**
     * 支付结果：errCode 0 成功，-2 用户取消，其它失败
     */
    public void onResp(int errCode) {
        if (mCallBack == null) {
            return;
        }
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            mCallBack.success();
        } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            mCallBack.cancel();
        } else {
            mCallBack.faild();
        }
        mCallBack = null;
    }
}
