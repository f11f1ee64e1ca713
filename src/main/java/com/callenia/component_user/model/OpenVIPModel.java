/*
 * Supplies the VIP purchase screen's data by delegating each call straight to UserService. It
 * returns the observables unchanged for the presenter to schedule and subscribe.
 */
package com.callenia.component_user.model;

import com.callenia.common_base.api.UserService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.usermodel.OpenVIPBean;
import com.callenia.common_base.model.usermodel.WeChatPayInfo;
import com.callenia.component_user.contract.IOpenVIPContract;

import io.reactivex.Observable;

import java.util.List;

public class OpenVIPModel extends DefaultDisposablePoolImpl implements IOpenVIPContract.Model {
    @Override
    public Observable<WeChatPayInfo> orderToWeChatPay(String orderNo, String payWay) {
        // The presenter adds main-thread observation and lifecycle binding; nothing is added to
        // the stream here.
        return UserService.orderToWeChatPay(orderNo, payWay);
    }

    @Override
    public Observable<String> orderAliPay(String orderNo, String payWay) {
        return UserService.orderAliPay(orderNo, payWay);
    }

    @Override
    public Observable<List<OpenVIPBean>> getSetMealList() {
        return UserService.getSetMealList();
    }
}
