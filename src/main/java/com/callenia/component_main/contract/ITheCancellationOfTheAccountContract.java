/*
 * Defines the model, view and presenter for cancelling the user's account. The Model's
 * getUserCancel takes no arguments and returns an Observable String. The View offers loading and
 * error states plus startLogin.
 */
package com.callenia.component_main.contract;

import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;

import io.reactivex.Observable;

public interface ITheCancellationOfTheAccountContract {

    interface Model extends IModel {
        /**
         * 注销
         */
        Observable<String> getUserCancel();
    }

    interface View extends IView {
        void loadFinish();
        void showLoading();
        void showNetError();
        void startLogin();
    }

    interface Presenter extends IPresenter<View> {
        void getUserCancel();
    }
}
