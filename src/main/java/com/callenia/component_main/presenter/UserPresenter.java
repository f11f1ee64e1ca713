/*
 * Fetches the current user's profile as soon as a view attaches: attachView shows loading, then
 * calls getUserInfo. The result is delivered on the main thread, bound to the view's lifecycle,
 * and passed to the view after loading ends. On failure the error appears as a toast when the
 * network is up, otherwise as the network-error view.
 */
package com.callenia.component_main.presenter;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_main.contract.IUserContract;
import com.callenia.component_main.model.UserModel;
import com.jingewenku.abrahamcaijin.commonutil.AppNetworkMgr;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class UserPresenter extends BasePresenterJv<IUserContract.View, IUserContract.Model> implements IUserContract.Presenter {
    @Override
    protected IUserContract.Model createModel() {
        return new UserModel();
    }

    @Override
    public void getUserInfo() {
        mModel.getUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(userBean -> {
                    mView.loadFinish();
                    mView.setUserInfo(userBean);
                }, throwable -> {
                    mView.loadFinish();
                    if (AppNetworkMgr.isNetworkConnected(getContext())) {
                        AppToastMgr.ToastShortCenter(getContext(), throwable.getMessage());
                    } else {
                        mView.showNetError();
                    }
                });
    }

    @Override
    public void attachView(IUserContract.View view) {
        // Super must run first so that mView is assigned before showLoading touches it.
        super.attachView(view);
        mView.showLoading();
        getUserInfo();
    }
}
