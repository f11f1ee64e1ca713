/*
 * Shows an about screen with the app's version label and rows that open the user agreement, open
 * the privacy policy, or run an upgrade check. initView styles the status and navigation bars,
 * binds the views and writes the version label. initListener needs the fields that initView
 * assigns, so it must run after it. The agreement and privacy rows pass a page address to the
 * ComponentApp component through CC instead of opening it here. The version row asks the Beta
 * upgrade SDK for an update.
 */
package com.callenia.component_main.view;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.billy.cc.core.component.CC;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.component_main.R;
import com.callenia.component_main.contract.IAboutTheSoftwareContract;
import com.callenia.component_main.presenter.AboutTheSoftwarePresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppApplicationMgr;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.tencent.bugly.beta.Beta;

public class AboutTheSoftwareActivity extends BaseMvpActivity<IAboutTheSoftwareContract.View, IAboutTheSoftwareContract.Presenter> implements IAboutTheSoftwareContract.View{

    private TextView tvTitleName;
    private ImageView ivBack;
    private TextView tvProjectName;
    private RelativeLayout rlUserAgreement;
    private RelativeLayout rlVersionNumber;
    private RelativeLayout rlPrivacyPolicy;

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rlVersionNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts an upgrade check. If getUpgradeInfo still returns null right afterwards,
                // a short "no update" toast is shown; otherwise nothing is shown here.
                Beta.checkUpgrade();
                if (Beta.getUpgradeInfo() == null) {
                    AppToastMgr.ToastShortCenter(AboutTheSoftwareActivity.this, "暂无更新");
                }
            }
        });

        rlUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page address travels as the CC action name to the app component. call() runs
                // synchronously, unlike the callAsync used on the alternate-names screen.
                CC.obtainBuilder("ComponentApp")
                        .setActionName("https://www.namecheck.example/intro/agreement?showtitle=true")
                        .build()
                        .call();
            }
        });

        rlPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CC.obtainBuilder("ComponentApp")
                        .setActionName("https://www.namecheck.example/intro/secrecy?showtitle=true")
                        .build()
                        .call();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // The navigation bar colour can only be set from Lollipop onward, so older devices keep
        // their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        }

        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        tvProjectName = (TextView) findViewById(R.id.tv_project_name);
        rlUserAgreement = (RelativeLayout) findViewById(R.id.rl_user_agreement);
        rlVersionNumber = (RelativeLayout) findViewById(R.id.rl_version_number);
        rlPrivacyPolicy = (RelativeLayout) findViewById(R.id.rl_privacy_policy);

        // The label is the app name prefix plus the version name, which is read at runtime rather
        // than fixed in the code.
        tvProjectName.setText("名鉴 Version"+ AppApplicationMgr.getVersionName(this));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_about_the_software;
    }

    /**
     * This screen has no data to reload, so the refresh hook does nothing.
     */
    @Override
    protected void refreshData() {

    }

    @Override
    public IAboutTheSoftwareContract.Presenter createPresenter() {
        return new AboutTheSoftwarePresenter();
    }

    /**
     * Contract callback that lets the presenter close the screen.
     */
    @Override
    public void onBackActivity() {
        finish();
    }

    @Override
    public IAboutTheSoftwareContract.View createView() {
        return this;
    }
}
