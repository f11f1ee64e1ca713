/*
 * Supplies login verification by passing all five arguments to UserService.getLoginVerify in the
 * same order and returning its observable.
 */
package com.callenia.component_user.model;

import com.callenia.common_base.api.UserService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.global.UserModel;
import com.callenia.component_user.contract.IToLoginContract;

import io.reactivex.Observable;

public class ToLoginModel extends DefaultDisposablePoolImpl implements IToLoginContract.Model {

    @Override
    public Observable<UserModel> getLoginVerify(String mobile, String sms, String openId, String loginType, String appType) {
        // The presenter subscribes to this and stores the returned user.
        return UserService.getLoginVerify(mobile, sms, openId, loginType, appType);
    }
}
