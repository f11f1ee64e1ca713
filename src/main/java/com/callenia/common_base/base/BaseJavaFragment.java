/*
 * Gives fragments the same wrapped layout as the base activity: onCreateView inflates
 * fragment_base, puts the subclass layout into its child container and keeps its NetWorkStateView
 * for the show*View methods. Setup runs in stages, init in onCreate before any view exists, then
 * initView, initListener and inited in onViewCreated. Page start and end are reported to
 * MobclickAgent on resume and pause, and retry callbacks or a RESULT_OK reply to the fragment's
 * request code call refreshData.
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
import androidx.fragment.app.Fragment;

import com.callenia.common_base.ITopView;
import com.callenia.common_base.R;
import com.callenia.common_base.widget.NetWorkStateView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseJavaFragment extends Fragment implements ITopView, NetWorkStateView.OnRefreshListener {
    /**
     * Only a RESULT_OK reply with this request code triggers onRefresh.
     */
    private static final int FRAGMENT_REQUEST_REFRESH_KEY = 54541;

    private View fragmentView;
    private NetWorkStateView netWorkStateView;
    public Activity mActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        // init runs before onCreateView, so it must not touch any view of this fragment.
        init(savedInstanceState);
    }

    protected abstract void init(Bundle savedInstanceState);

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the view is returned for the framework to add rather than
        // placed into the container here.
        fragmentView = inflater.inflate(R.layout.fragment_base, container, false);
        // 添加到父布局之前检测是否已经含有父布局
        ViewGroup parent = (ViewGroup) fragmentView.getParent();
        // With attachToRoot false the inflated view normally has no parent, so this branch is only
        // a guard.
        if (parent != null) {
            parent.removeView(fragmentView);
        }
        // The child layout is added before returning, so in onViewCreated the subclass views can
        // be found inside the returned view.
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
    }


    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract void initListener();

    @Override
    public void inited() {

    }

    private void addChildView(LayoutInflater inflater) {
        netWorkStateView = fragmentView.findViewById(R.id.nsv_state_view);
        FrameLayout fl_fragment_child_container = fragmentView.findViewById(R.id.fl_fragment_child_container);
        // The layout from getLayoutId goes in at index 0, ahead of any child already in the
        // container.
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
        // Paired with onPageEnd in onPause, both keyed by the concrete subclass name so each page
        // is reported separately.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment's own subscription goes with it; the host activity keeps its own.
        EventBus.getDefault().unregister(this);
    }
}
