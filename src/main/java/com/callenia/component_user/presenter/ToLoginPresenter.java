/*
 * Verifies a login through the model. On success it hands the user to the view, stores the user
 * globally and the token in shared preferences, then opens the main page. A failure only shows a
 * toast: the error message when online, otherwise a fixed network warning.
 */
package com.callenia.component_user.presenter;

import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.common_base.global.GlobalModel;
import com.callenia.component_user.contract.IToLoginContract;
import com.callenia.component_user.model.ToLoginModel;
import com.jingewenku.abrahamcaijin.commonutil.AppNetworkMgr;
import com.jingewenku.abrahamcaijin.commonutil.AppSharePreferenceMgr;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ToLoginPresenter extends BasePresenterJv<IToLoginContract.View, IToLoginContract.Model> implements IToLoginContract.Presenter {
    @Override
    protected IToLoginContract.Model createModel() {
        return new ToLoginModel();
    }

    @Override
    public void getLoginVerify(String mobile, String sms, String openId, String loginType, String appType) {
        mModel.getLoginVerify(mobile, sms, openId, loginType, appType)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(mView))
                .subscribe(userModel -> {
                    // The user and token are saved before openMainPage runs, so the main page can
                    // read them as soon as it opens.
                    mView.getUserModel(userModel);
                    //保存用户信息
                    GlobalModel.getInstance().setUserModel(getContext(),userModel);
                    //token
                    AppSharePreferenceMgr.put(getContext(),"user_token",userModel.getToken());
                    //打开主界面
                    mView.openMainPage();
                },e -> {
                    if (AppNetworkMgr.isNetworkConnected(getContext())) {
                        AppToastMgr.ToastShortCenter(getContext(), e.getMessage());
                    } else {
                        AppToastMgr.ToastShortCenter(getContext(), "网络异常，快去检查一下吧~");
                    }
                });

    }

}
