/*
 * Provides a base screen that wraps each subclass layout inside a shared parent layout holding a
 * NetWorkStateView, and drives that view from network events. onCreate adds the activity to
 * ActivityStack, registers two broadcast receivers, then runs baseInit, initView, initListener and
 * inited in that order. Network events arrive through EventBus only between onStart and onStop,
 * and when mCheckNetwork is true each event and each onResume switch the state view between
 * content and no-network. Retry callbacks from the state view and a RESULT_OK reply to
 * REQUEST_REFRESH_KEY both end in the subclass's refreshData.
 */
package com.callenia.common_base.base;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.callenia.common_base.ITopView;
import com.callenia.common_base.R;
import com.callenia.common_base.net.NetwokChangeEvent;
import com.callenia.common_base.receiver.ExitActivityReceiver;
import com.callenia.common_base.receiver.NetWorkConnectChangeReceiver;
import com.callenia.common_base.utils.ActivityStack;
import com.callenia.common_base.widget.NetWorkStateView;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity implements ITopView, NetWorkStateView.OnRefreshListener {
    /**
     * Request code whose RESULT_OK reply in onActivityResult triggers onRefresh; any other code is
     * ignored.
     */
    private static final int REQUEST_REFRESH_KEY = 51541;
    protected boolean mNetConnected;
    public Activity mActivity;
    private NetWorkStateView netWorkStateView;
    private NetWorkConnectChangeReceiver connectChangeReceiver;
    private ExitActivityReceiver exitActivityReceiver;
    /**
     * Off by default: while false, netStateChangedUI returns at once, so network changes never
     * touch the state view.
     */
    protected boolean mCheckNetwork = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mActivity = this;
        //保存activity到ActivityStack
        ActivityStack.getInstance().pushActivity(this);
        // Registered for CONNECTIVITY_ACTION for the whole activity life and unregistered in
        // onDestroy.
        connectChangeReceiver = new NetWorkConnectChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectChangeReceiver, intentFilter);
        exitActivityReceiver = new ExitActivityReceiver(this);
        // The action is this base class's name, so one broadcast with that action reaches every
        // BaseActivity instance still registered.
        IntentFilter exitFilter = new IntentFilter(BaseActivity.class.getName());
        registerReceiver(exitActivityReceiver, exitFilter);
        // baseInit must run before initView because it sets the content view; an override must
        // call super to keep the wrapped layout.
        baseInit(savedInstanceState);
        initView(savedInstanceState);
        initListener();
        inited();
    }

    protected void baseInit(Bundle savedInstanceState) {
        setContentView(getContentViewId());
    }

    /**
     * The given layout is not set directly: it becomes a child of activity_base, so the state view
     * from that parent layout exists for every subclass.
     */
    @Override
    public void setContentView(int layoutResID) {
        // 加载自定义父布局
        View parentView = getLayoutInflater().inflate(R.layout.activity_base, null);
        super.setContentView(parentView);
        // Only on API 19 does the parent view fit system windows, taking the system insets as
        // padding.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            parentView.setFitsSystemWindows(true);
        }
        initDefaultView(layoutResID);
    }

    private void initDefaultView(int layoutResId) {
        // netWorkStateView is set only here, so a show*View call made before setContentView throws
        // NullPointerException.
        netWorkStateView = findViewById(R.id.nsv_state_view);
        FrameLayout fl_activity_child_container = findViewById(R.id.fl_activity_child_container);
        View childView = LayoutInflater.from(this).inflate(layoutResId, null);
        // Inserted at index 0, so in this FrameLayout any child already in the container is drawn
        // above it.
        fl_activity_child_container.addView(childView, 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so events posted while the activity is
        // stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the last known state; mNetConnected starts false and changes only in
        // onNetworkChangeEvent, so with mCheckNetwork on and no event yet this shows the
        // no-network view.
        netStateChangedUI(mNetConnected);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();

        // Only a finishing activity leaves ActivityStack; one that is merely stopped stays in it.
        if (isFinishing()) {
            //移除activity到Activitystack
            ActivityStack.getInstance().removeActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(connectChangeReceiver);
        unregisterReceiver(exitActivityReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_REFRESH_KEY:
                if (resultCode == RESULT_OK) {
                    //去网络异常页面做刷新
                    onRefresh();
                }
                break;
            default:
                break;
        }
    }

    public void showLoadingView() {
        netWorkStateView.showLoading();
    }

    public void showContentView() {
        netWorkStateView.showSuccess();
    }

    public void showNoNetworkView() {
        netWorkStateView.showNoNetwork();
        // Registers this activity so the state view's refresh callback lands in onRefresh and then
        // refreshData.
        netWorkStateView.setOnRefreshListener(this);
    }

    public void showEmptyView() {
        netWorkStateView.showEmpty();
        netWorkStateView.setOnRefreshListener(this);
    }

    public void showErrorView() {
        netWorkStateView.showError();
        netWorkStateView.setOnRefreshListener(this);
    }

    protected abstract int getContentViewId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initListener();

    @Override
    public void onRefresh() {
        refreshData();
    }

    protected abstract void refreshData();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetwokChangeEvent event) {
        // Delivered on the main thread, so the state view can be changed directly here.
        mNetConnected = event.isConnect;
        netStateChangedUI(mNetConnected);
    }

    private void netStateChangedUI(boolean connected) {
        if (!mCheckNetwork) {
            return;
        }
        if (connected) {
            //有网络
            showContentView();
            KLog.e("base执行");
        } else {
            //无网络
            showNoNetworkView();
        }
    }

    public void setCheckNetWork(boolean mCheckNetwork) {
        this.mCheckNetwork = mCheckNetwork;
    }

}
