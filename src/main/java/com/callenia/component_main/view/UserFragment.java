/*
 * Shows the profile page: avatar, mobile number and membership status, plus rows that each open
 * another screen through a CC component call. User info is requested from the presenter on every
 * onResume and on refreshData. It comes back through setUserInfo, which fills the header views.
 * Logging out clears the stored token and global user model, launches the login component and,
 * when that call returns, broadcasts a close request on the base activity action.
 */
package com.callenia.component_main.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponentCallback;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.callenia.common_base.base.BaseMvpFragment;
import com.callenia.common_base.global.GlobalModel;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.common_base.model.usermodel.UserBean;
import com.callenia.common_base.utils.StringUtils;
import com.callenia.common_base.widget.dialog.NormalAlertDialog;
import com.callenia.component_main.R;
import com.callenia.component_main.contract.IUserContract;
import com.callenia.component_main.presenter.UserPresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppSharePreferenceMgr;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class UserFragment extends BaseMvpFragment<IUserContract.View, IUserContract.Presenter> implements IUserContract.View {
    private LinearLayout llLayout;
    private ImageView ivUserHeadPortrait;
    private TextView tvUserLoginName;
    private TextView tvVipInfo;
    private LinearLayout llAlternateNameLayout;
    private LinearLayout llQueryLogLayout;
    private LinearLayout llOpenTheVipLayout;
    private LinearLayout llMyOrderLayout;
    private LinearLayout llAboutTheSoftwareLayout;
    private LinearLayout llTheCancellationOfTheAccountLayout;
    private LinearLayout llOpinionSuggestionLayout;
    private TextView tvLogOutBtn;
    private UserBean userInfo;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        llLayout = view.findViewById(R.id.ll_layout);
        ivUserHeadPortrait = view.findViewById(R.id.iv_user_head_portrait);
        tvUserLoginName = view.findViewById(R.id.tv_user_login_name);
        tvVipInfo = view.findViewById(R.id.tv_vip_info);
        llAlternateNameLayout = view.findViewById(R.id.ll_alternate_name_layout);
        llQueryLogLayout = view.findViewById(R.id.ll_query_log_layout);
        llOpenTheVipLayout = view.findViewById(R.id.ll_open_the_vip_layout);
        llMyOrderLayout = view.findViewById(R.id.ll_my_order_layout);
        llAboutTheSoftwareLayout = view.findViewById(R.id.ll_about_the_software_layout);
        llTheCancellationOfTheAccountLayout = view.findViewById(R.id.ll_the_cancellation_of_the_account_layout);
        llOpinionSuggestionLayout = view.findViewById(R.id.ll_opinion_suggestion_layout);
        tvLogOutBtn = view.findViewById(R.id.tv_log_out_btn);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_user;
    }


    @Override
    protected void initListener() {
        // Most rows use the synchronous call() with a component name and action string that the
        // target component has to register. For example, alternateNames, queryLog, myOrder,
        // aboutTheSoftware and theCancellationOfTheAccount all go to ComponentMain.
        llAlternateNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CC.obtainBuilder("ComponentMain").setActionName("whowen://main/alternateNames").build().call();
            }
        });
        llQueryLogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CC.obtainBuilder("ComponentMain").setActionName("whowen://main/queryLog").build().call();
            }
        });
        llOpenTheVipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening VIP is the one row sent to ComponentUser instead of ComponentMain.
                CC.obtainBuilder("ComponentUser").setActionName("whowen://user/openVip").build().call();
            }
        });
        llMyOrderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CC.obtainBuilder("ComponentMain").setActionName("whowen://main/myOrder").build().call();
            }
        });
        llAboutTheSoftwareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CC.obtainBuilder("ComponentMain").setActionName("whowen://main/aboutTheSoftware").build().call();
            }
        });
        llTheCancellationOfTheAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CC.obtainBuilder("ComponentMain").setActionName("whowen://main/theCancellationOfTheAccount").build().call();
            }
        });
        llOpinionSuggestionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tvLogOutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping outside does not close the logout prompt, so the session is cleared only
                // after an explicit confirm.
                new XPopup.Builder(getContext())
                        .dismissOnTouchOutside(false)
                        .asCustom(new NormalAlertDialog(getActivity(), "您是否要退出登录", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The token and global user model are cleared before the login
                                // component starts, so the login screen opens without a session.
                                AppSharePreferenceMgr.remove(getActivity(), "user_token");
                                GlobalModel.getInstance().setUserModel(getActivity(), null);
                                CC.obtainBuilder("ComponentUser").
                                        setActionName("whowen://user/weChatLogin").
                                        build().callAsync(new IComponentCallback() {
                                    @Override
                                    public void onResult(CC cc, CCResult result) {
                                        // The same close broadcast is used by the cancellation
                                        // screen, with clossAll=1. Unlike that screen, this
                                        // fragment does not call finish itself.
                                        Intent intent = new Intent("com.callenia.common_base.base.BaseActivity");
                                        intent.putExtra("clossAll", 1);
                                        getActivity().sendBroadcast(intent);
                                    }
                                });
                            }
                        }))
                        .show();
            }
        });
    }



    @Override
    protected void refreshData() {
        // refreshData shows the loading view before fetching. onResume fetches without it, so
        // returning to this tab does not blank the page.
        mView.showLoading();
        mPresenter.getUserInfo();
    }

    @Override
    public IUserContract.Presenter createPresenter() {
        return new UserPresenter();
    }

    @Override
    public void onBackActivity() {
        mActivity.finish();
    }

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

    @Override
    public void setUserInfo(UserBean userInfo) {
        this.userInfo = userInfo;
        // Glide caches every version of the avatar on disk (DiskCacheStrategy.ALL) and shows the
        // default head-portrait image when loading fails.
        GlideApp.with(this)
                .load(userInfo.getAvatar())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.user_head_portrait_img)
                .into(ivUserHeadPortrait);
        // The mobile number is used as the displayed login name.
        tvUserLoginName.setText(userInfo.getMobile());
        // An isvip value of 0 shows the regular-member label. Any other value shows the VIP label
        // followed by the expiry, formatted by StringUtils.timedate after String.valueOf turns the
        // number into text.
        if (userInfo.getIsvip() == 0) {
            tvVipInfo.setText("普通会员");
        } else {
            tvVipInfo.setText("VIP会员  到期时间：" + StringUtils.timedate(String.valueOf(userInfo.getExpired())));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching again on every resume means membership or avatar changes made on screens opened
        // from here show up when the user comes back.
        mPresenter.getUserInfo();
    }

    @Override
    public IUserContract.View createView() {
        return this;
    }
}
