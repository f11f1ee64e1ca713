/*
 * Adds to the wrapped fragment layout a one-time lazy load that runs only when the view exists and
 * the fragment is visible to the user. isPrepared becomes true after onViewCreated finishes its
 * setup, and the visible hint is checked there and whenever setUserVisibleHint reports true, so
 * whichever comes last triggers onLazyLoad. isLazyLoaded then blocks further loads until
 * onDestroyView resets both flags, so a recreated view loads again. The state view, refresh
 * routing and MobclickAgent page reporting follow the same pattern as the plain base fragment.
 */
package com.callenia.common_base.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.components.SimpleImmersionFragment;
import com.callenia.common_base.ITopView;
import com.callenia.common_base.R;
import com.callenia.common_base.widget.NetWorkStateView;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseLazyFragment extends SimpleImmersionFragment implements ITopView, NetWorkStateView.OnRefreshListener {
    private static final int FRAGMENT_REQUEST_REFRESH_KEY = 54541;

    public View fragmentView;
    private NetWorkStateView netWorkStateView;
    public Activity mActivity;
    /**
     * Set once onLazyLoad has run for the current view; protected, so subclasses can read or
     * change it.
     */
    protected boolean isLazyLoaded = false;
    /**
     * True only from the end of onViewCreated until onDestroyView.
     */
    private boolean isPrepared = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        init(savedInstanceState);
    }

    protected abstract void init(Bundle savedInstanceState);

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_base, container, false);
        // 添加到父布局之前检测是否已经含有父布局
        ViewGroup parent = (ViewGroup) fragmentView.getParent();
        if (parent != null) {
            parent.removeView(fragmentView);
        }
        addChildView(inflater);
        return fragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化控件
        initView(view, savedInstanceState);
        //初始化事件监听
        initListener();
        //初始化完毕
        inited();
        // Set after initView and initListener, so onLazyLoad can rely on the views being ready.
        isPrepared = true;
        lazyLoad();
    }

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract void initListener();

    @Override
    public void inited() {

    }

    protected abstract void onLazyLoad();

    protected void stopLoad() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can arrive before the view exists; lazyLoad then does nothing because isPrepared is
        // false, and the later call from onViewCreated does the load.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }


    private void lazyLoad() {
        KLog.e("load" + getUserVisibleHint() + isPrepared + isLazyLoaded);
        // Trace: visible, prepared and not yet loaded runs onLazyLoad; a later visible report
        // finds isLazyLoaded true and calls stopLoad instead; a hidden fragment with no load yet
        // hits neither branch.
        if (getUserVisibleHint() && isPrepared && !isLazyLoaded) {
            onLazyLoad();
            // Set only after onLazyLoad returns, so if it throws the flag stays false and the next
            // trigger tries again.
            isLazyLoaded = true;
        } else if (isLazyLoaded) {
            stopLoad();
        }

    }


    private void addChildView(LayoutInflater inflater) {
        netWorkStateView = fragmentView.findViewById(R.id.nsv_state_view);
        FrameLayout fl_fragment_child_container = fragmentView.findViewById(R.id.fl_fragment_child_container);
        fl_fragment_child_container.addView(inflater.inflate(getLayoutId(), null), 0);
    }

    protected abstract int getLayoutId();

    @Override
    public void onRefresh() {
        refreshData();
    }

    protected abstract void refreshData();

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case FRAGMENT_REQUEST_REFRESH_KEY:
                if (resultCode == Activity.RESULT_OK) {
                    onRefresh();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags makes the next created view go through the lazy load again.
        isPrepared = false;
        isLazyLoaded = false;
    }

    public void showLoadingView() {
        netWorkStateView.showLoading();
    }

    public void showContentView() {
        netWorkStateView.showSuccess();
    }

    public void showNoNetworkView() {
        netWorkStateView.showNoNetwork();
        // Routes the state view's refresh callback to onRefresh and on to refreshData.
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
}
