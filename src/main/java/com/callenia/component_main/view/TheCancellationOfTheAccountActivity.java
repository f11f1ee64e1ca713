/*
 * Shows the account-cancellation screen and wires its one action to the presenter. The cancel
 * button opens a confirmation dialog, and confirming it puts up the loading view and asks the
 * presenter for getUserCancel. The presenter reports back through the View callbacks implemented
 * here, which switch between loading, error and content views. startLogin is the logged-out exit
 * reachable through the contract: it clears the stored session, starts the login component and,
 * once that call returns, broadcasts a close request and finishes this activity.
 */
package com.callenia.component_main.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.global.GlobalModel;
import com.callenia.common_base.widget.dialog.NormalAlertDialog;
import com.callenia.component_main.R;
import com.callenia.component_main.contract.ITheCancellationOfTheAccountContract;
import com.callenia.component_main.presenter.TheCancellationOfTheAccountPresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppSharePreferenceMgr;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class TheCancellationOfTheAccountActivity extends BaseMvpActivity<ITheCancellationOfTheAccountContract.View, ITheCancellationOfTheAccountContract.Presenter> implements ITheCancellationOfTheAccountContract.View {

    private ImageView ivBack;
    private TextView tvTitleName,tvAppliesForTheCancellation;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Dark status-bar icons are requested through ImmersionBar. The navigation bar colour is
        // set only on API 21 and up, because Window.setNavigationBarColor does not exist below
        // Lollipop.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        }
        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        tvAppliesForTheCancellation = findViewById(R.id.tv_applies_for_the_cancellation);
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvAppliesForTheCancellation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because dismissOnTouchOutside is false, tapping outside does not close the
                // prompt, so the choice has to be made in the dialog itself.
                new XPopup.Builder(getContext())
                        .dismissOnTouchOutside(false)
                        .asCustom(new NormalAlertDialog(TheCancellationOfTheAccountActivity.this, "您是否要申请注销", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The loading view goes up before the request, so it covers the
                                // screen until the presenter answers through loadFinish or
                                // showNetError.
                                mView.showLoading();
                                mPresenter.getUserCancel();
                            }
                        }))
                        .show();
            }
        });
    }

    @Override
    protected void refreshData() {
        mView.showLoading();
        mPresenter.getUserCancel();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_the_cancellation_of_the_account;
    }


    @Override
    public ITheCancellationOfTheAccountContract.Presenter createPresenter() {
        return new TheCancellationOfTheAccountPresenter();
    }

    @Override
    public void onBackActivity() {
        finish();
    }

    /**
     * Each contract state callback maps straight onto the matching view switch in the base
     * activity.
     */
    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void showNetError() {
        showErrorView();
    }

    @Override
    public void loadFinish() {
        showContentView();
    }

    /**
     * The order matters here. The token is removed from shared preferences and the global user
     * model is nulled before the login component starts, so the login screen opens with no session
     * left. Nothing else happens until the asynchronous login call reports a result.
     */
    @Override
    public void startLogin() {
        AppSharePreferenceMgr.remove(TheCancellationOfTheAccountActivity.this, "user_token");
        GlobalModel.getInstance().setUserModel(this, null);
        CC.obtainBuilder("ComponentUser").
                setActionName("whowen://user/weChatLogin").
                build().callAsync(new IComponentCallback() {
            @Override
            public void onResult(CC cc, CCResult result) {
                // The intent's action is the base activity's class name, and it carries
                // clossAll=1. Any receiver registered for that action handles it, and this
                // activity then finishes itself whatever the call's result was.
                Intent intent = new Intent("com.callenia.common_base.base.BaseActivity");
                intent.putExtra("clossAll", 1);
                sendBroadcast(intent);
                finish();
            }
        });
    }

    @Override
    public ITheCancellationOfTheAccountContract.View createView() {
        return this;
    }
}
