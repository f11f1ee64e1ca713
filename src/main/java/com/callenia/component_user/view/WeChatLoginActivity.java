/*
 * Offers WeChat sign-in, links to the agreement and privacy pages, and a route to account/password
 * login. Tapping the WeChat row first requests READ_PHONE_STATE, and only a grant lets
 * loginToWeiXin send an authorization request through the app-wide MyApplication.mApi. The
 * agreement, privacy and password-login rows each make a CC component call by action name and
 * ignore its result. The WeChat authorization reply is not handled in this class.
 */
package com.callenia.component_user.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.billy.cc.core.component.CC;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.MyApplication;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.component_user.R;
import com.callenia.component_user.contract.IWeChatLoginContract;
import com.callenia.component_user.presenter.WeChatLoginPresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WeChatLoginActivity extends BaseMvpActivity<IWeChatLoginContract.View, IWeChatLoginContract.Presenter> implements IWeChatLoginContract.View {

    private ImageView ivBack;
    private TextView tvWechatLogin;
    private LinearLayout llWechatLogin;
    private LinearLayout llToLogin;
    private TextView tvAgreement;
    private TextView tvPrivacyPolicy;

    @Override
    protected void refreshData() {

    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        llWechatLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sign-in request is sent only from the permission callback, after the grant.
                requestPhoneStatePermission();
            }
        });

        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the page through the app component by passing its web address as the
                // action name; call() runs synchronously and its result is discarded.
                CC.obtainBuilder("ComponentApp")
                        .setActionName("https://www.app.example/intro/agreement?showtitle=true")
                        .build()
                        .call();
            }
        });

        tvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CC.obtainBuilder("ComponentApp")
                        .setActionName("https://www.app.example/intro/secrecy?showtitle=true")
                        .build()
                        .call();
            }
        });

        llToLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the user component's toLogin action instead of starting an activity
                // directly.
                CC.obtainBuilder("ComponentUser")
                        .setActionName("whowen://user/toLogin")
                        .build()
                        .call();
            }
        });

    }

    private void loginToWeiXin() {
        // A null mApi and a missing WeChat app are treated the same way: both only show the toast.
        if (MyApplication.mApi == null || !MyApplication.mApi.isWXAppInstalled()) {
            AppToastMgr.Toast(WeChatLoginActivity.this, "未安装微信");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks for the user-profile scope, and state is a fixed string sent
            // with the request.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test_neng";
            // sendReq hands the request to the WeChat app; this class never receives the answer.
            MyApplication.mApi.sendReq(req);
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
        // setNavigationBarColor exists only from Lollipop (API 21), so older devices keep their
        // default navigation bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        }
        ivBack = findViewById(R.id.iv_back);
        tvWechatLogin = findViewById(R.id.tv_wechat_login);
        llWechatLogin = findViewById(R.id.ll_wechat_login);
        llToLogin = findViewById(R.id.ll_to_login);
        tvAgreement = findViewById(R.id.tv_agreement);
        tvPrivacyPolicy = findViewById(R.id.tv_privacy_policy);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_we_chat_login;
    }

    @Override
    public IWeChatLoginContract.Presenter createPresenter() {
        return new WeChatLoginPresenter();
    }

    @Override
    public IWeChatLoginContract.View createView() {
        return this;
    }

    @Override
    public void onBackActivity() {
        finish();
    }

    //权限申请
    @SuppressLint("CheckResult")
    private void requestPhoneStatePermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // Both denial branches show the same toast, and no sign-in request is sent unless the
        // permission is granted.
        rxPermissions.requestEachCombined(Manifest.permission.READ_PHONE_STATE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        loginToWeiXin();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        AppToastMgr.Toast(WeChatLoginActivity.this, "部分权限被禁用，会影响部分功能使用，请允许相关权限！");
                    } else {
                        AppToastMgr.Toast(WeChatLoginActivity.this, "部分权限被禁用，会影响部分功能使用，请允许相关权限！");
                    }
                });
    }
}
