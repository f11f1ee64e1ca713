/*
 * Deletes the current user's account through the model. Success ends the loading state and sends
 * the view to the login screen. A failure ends loading too, then shows the error message as a
 * toast when the network is connected, or the view's network-error screen when it is not.
 */
package com.callenia.component_main.presenter;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.component_main.contract.ITheCancellationOfTheAccountContract;
import com.callenia.component_main.model.TheCancellationOfTheAccountModel;
import com.jingewenku.abrahamcaijin.commonutil.AppNetworkMgr;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class TheCancellationOfTheAccountPresenter extends BasePresenterJv<ITheCancellationOfTheAccountContract.View, ITheCancellationOfTheAccountContract.Model> implements ITheCancellationOfTheAccountContract.Presenter {
    /**
     * Supplies the model that getUserCancel later reaches through mModel.
     */
    @Override
    protected ITheCancellationOfTheAccountContract.Model createModel() {
        return new TheCancellationOfTheAccountModel();
    }

    @Override
    public void getUserCancel() {
        // Results are delivered on the main thread, and RxLife ties the subscription to the view's
        // lifecycle so callbacks stop once the view is gone.
        mModel.getUserCancel()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(msg -> {
                    mView.loadFinish();
                    mView.startLogin();
                }, throwable -> {
                    mView.loadFinish();
                    if (AppNetworkMgr.isNetworkConnected(getContext())) {
                        AppToastMgr.ToastShortCenter(getContext(), throwable.getMessage());
                    } else {
                        mView.showNetError();
                    }
                });
    }
}
