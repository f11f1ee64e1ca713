/*
 * Collects an account and password, checks them, and once READ_PHONE_STATE is granted passes them
 * with the device id to the presenter's login call. The click handler only checks for empty
 * fields; requestPhoneStatePermission repeats those checks inside the grant callback and adds an
 * 11-character minimum for the account. getUserModel stores a user record that openMainPage later
 * reads, so it must be called before openMainPage, which starts the main component and closes this
 * page.
 */
package com.callenia.component_user.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.global.UserModel;
import com.callenia.common_base.utils.DeviceIdUtils;
import com.callenia.component_user.R;
import com.callenia.component_user.contract.IToLoginContract;
import com.callenia.component_user.presenter.ToLoginPresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class ToLoginActivity extends BaseMvpActivity<IToLoginContract.View, IToLoginContract.Presenter> implements IToLoginContract.View {

    private ImageView ivBack;
    private EditText rtEnterAccount;
    private EditText rtEnterPassword;
    private TextView tvTheLogin;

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

        tvTheLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks use trimmed text, so input made only of spaces counts as empty.
                if (TextUtils.isEmpty(rtEnterAccount.getText().toString().trim())) {
                    AppToastMgr.Toast(ToLoginActivity.this, "请输入账号");
                    return;
                }

                if (TextUtils.isEmpty(rtEnterPassword.getText().toString().trim())) {
                    AppToastMgr.Toast(ToLoginActivity.this, "请输入密码");
                    return;
                }
                // requestPhoneStatePermission validates again and sends the login once
                // READ_PHONE_STATE is granted.
                requestPhoneStatePermission();

            }
        });

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        }
        ivBack = findViewById(R.id.iv_back);
        rtEnterAccount = findViewById(R.id.rt_enter_account);
        rtEnterPassword = findViewById(R.id.rt_enter_password);
        tvTheLogin = findViewById(R.id.tv_the_login);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_to_login;
    }

    @Override
    public IToLoginContract.Presenter createPresenter() {
        return new ToLoginPresenter();
    }

    @Override
    public IToLoginContract.View createView() {
        return this;
    }

    @Override
    public void openMainPage() {
        // Needs userModel to have been set by getUserModel beforehand; its isNew flag is passed on
        // to the main component.
        CC.obtainBuilder("ComponentMain")
                .setActionName("whowen://main")
                .addParam("isNew", userModel.getIsNew())
                .build()
                .callAsync(new IComponentCallback() {

                    @Override
                    public void onResult(CC cc, CCResult result) {
                        // Runs once the call returns, whatever the result. It broadcasts this
                        // action with the extra "clossAll" set to 1 for any receiver registered
                        // for it, and then this page finishes.
                        Intent intent = new Intent("com.callenia.common_base.base.BaseActivity");
                        intent.putExtra("clossAll", 1);
                        sendBroadcast(intent);
                        finish();
                    }
                });
    }

    /**
     * User record stored by getUserModel; it stays null until then.
     */
    private UserModel userModel;

    @Override
    public void getUserModel(UserModel userModel) {
        this.userModel = userModel;
    }

    @Override
    public void onBackActivity() {
        finish();
    }

    //权限申请
    @SuppressLint("CheckResult")
    private void requestPhoneStatePermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // A single combined result arrives for the one permission: a grant leads to the login
        // call, and both kinds of denial show the same toast.
        rxPermissions.requestEachCombined(Manifest.permission.READ_PHONE_STATE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        if (TextUtils.isEmpty(rtEnterAccount.getText().toString().trim())) {
                            AppToastMgr.Toast(ToLoginActivity.this, "请输入账号");
                            return;
                        }

                        // The length test counts the untrimmed text, so for example "1380013800"
                        // (10 characters) is rejected, while any 11 or more characters pass.
                        if (rtEnterAccount.getText().toString().length() < 11) {
                            AppToastMgr.Toast(ToLoginActivity.this, "请输入正确的账号");
                            return;
                        }

                        if (TextUtils.isEmpty(rtEnterPassword.getText().toString().trim())) {
                            AppToastMgr.Toast(ToLoginActivity.this, "请输入密码");
                            return;
                        }
                        // Sends the trimmed account and password, an empty string, the mode "pwd"
                        // and the device id.
                        mPresenter.getLoginVerify(rtEnterAccount.getText().toString().trim(), rtEnterPassword.getText().toString().trim(), "", "pwd", DeviceIdUtils.getDeviceId(ToLoginActivity.this));
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        AppToastMgr.Toast(ToLoginActivity.this, "部分权限被禁用，会影响部分功能使用，请允许相关权限！");
                    } else {
                        AppToastMgr.Toast(ToLoginActivity.this, "部分权限被禁用，会影响部分功能使用，请允许相关权限！");
                    }
                });
    }
}
