/*
 * Defines the model, view and presenter for loading the current user's profile. The Model's
 * getUserInfo takes no arguments and returns a UserBean Observable. The View accepts that result
 * through setUserInfo and also has loading and error states.
 */
package com.callenia.component_main.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.model.usermodel.UserBean;

import io.reactivex.Observable;

public interface IUserContract {

    interface Model extends IModel {

        /**
         * 获取用户信息
         */
        Observable<UserBean> getUserInfo();
    }

    interface View extends IView {
        void setUserInfo(UserBean userInfo);

        void loadFinish();

        void showLoading();

        void showNetError();
    }

    interface Presenter extends IPresenter<View> {
        void getUserInfo();
    }
}
