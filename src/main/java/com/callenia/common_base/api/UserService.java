/*
 * Login, VIP-plan and payment-order endpoints built on MainService.post, so each returns a cold
 * Observable that runs on the io scheduler, sends the stored token and decodes through the same
 * parser. Paying takes two steps: fetch the plans, then request an order for one with either
 * orderToWeChatPay or orderAliPay.
 */
package com.callenia.common_base.api;

import com.callenia.common_base.global.UserModel;
import com.callenia.common_base.model.usermodel.OpenVIPBean;
import com.callenia.common_base.model.usermodel.WeChatPayInfo;

import java.util.List;

import io.reactivex.Observable;

/**
 * 登录与开通 VIP 接口，请求方式同 MainService
 */
public class UserService {

    /**
     * 登录：mobile 为账号，sms 为密码（或验证码），loginType 如 "pwd"，appType 为设备 id。
     * 首次登录的账号即注册，返回 token 与 isNew
     */
    public static Observable<UserModel> getLoginVerify(String mobile, String sms, String openId, String loginType, String appType) {
        // Argument names map to lowercase form fields (openId is sent as openid, loginType as
        // logintype, appType as apptype), so the server sees those spellings.
        return MainService.post("/login/verify", UserModel.class, "mobile", mobile, "sms", sms, "openid", openId, "logintype", loginType, "apptype", appType);
    }

    public static Observable<List<OpenVIPBean>> getSetMealList() {
        // listOf lets the array decode as typed plan rows.
        return MainService.post("/order/setmeal", MainService.listOf(OpenVIPBean.class));
    }

    /**
     * 为套餐 orderNo 下一笔未支付的微信订单，返回调起微信支付的参数
     */
    public static Observable<WeChatPayInfo> orderToWeChatPay(String orderNo, String payWay) {
        // These form fields keep camelCase (orderNo, payWay), unlike the login form.
        return MainService.post("/order/wxpay", WeChatPayInfo.class, "orderNo", orderNo, "payWay", payWay);
    }

    /**
     * 为套餐 orderNo 下一笔未支付的支付宝订单，返回交给支付宝 SDK 的订单串
     */
    public static Observable<String> orderAliPay(String orderNo, String payWay) {
        return MainService.post("/order/alipay", String.class, "orderNo", orderNo, "payWay", payWay);
    }
}
