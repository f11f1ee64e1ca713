/*
 * Implements the user model. getUserInfo takes no arguments and returns the UserBean Observable
 * from MainService.getUserInfo directly.
 */
package com.callenia.component_main.model;

import com.callenia.common_base.api.MainService;
import com.callenia.common_base.base.DefaultDisposablePoolImpl;
import com.callenia.common_base.model.usermodel.UserBean;
import com.callenia.component_main.contract.IUserContract;

import io.reactivex.Observable;

public class UserModel extends DefaultDisposablePoolImpl implements IUserContract.Model {

    @Override
    public Observable<UserBean> getUserInfo() {
        return MainService.getUserInfo();
    }
}
