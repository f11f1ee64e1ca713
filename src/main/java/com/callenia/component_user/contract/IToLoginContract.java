/*
 * Declares the roles of the login screen. The presenter verifies a login through the model, then
 * tells the view about the user and when to open the main page.
 */
package com.callenia.component_user.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.global.UserModel;

import io.reactivex.Observable;

public interface IToLoginContract {
    interface Model extends IModel {
        Observable<UserModel> getLoginVerify(String mobile, String sms, String openId, String loginType, String appType);

    }

    interface View extends IView {
        void getUserModel(UserModel userModel);

        /**
         * Called after the user has been passed to getUserModel and saved.
         */
        void openMainPage();
    }

    interface Presenter extends IPresenter<View> {
        void getLoginVerify(String mobile, String sms, String openId, String loginType, String appType);
    }

}
