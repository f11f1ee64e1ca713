/*
 * Overlay that covers a page's content with either a loading panel or a message-and-retry panel,
 * and hides itself entirely when content should show. It starts hidden; showLoading and the three
 * message methods make it visible and choose which inner panel shows, while showSuccess only hides
 * the overlay. The inflated layout must contain the four ids looked up in the constructor.
 */
package com.callenia.common_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.callenia.common_base.R;

/**
 * 页面状态：加载中、无网络、空数据、出错；showSuccess 隐藏自己露出内容。
 * 重试按钮回调 OnRefreshListener。
 */
public class NetWorkStateView extends FrameLayout {
    private View llLoading;
    private View llState;
    private TextView tvStateInfo;
    private OnRefreshListener mOnRefreshListener;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public NetWorkStateView(Context context) {
        this(context, null);
    }

    public NetWorkStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true adds the layout under this FrameLayout, so the findViewById calls
        // below search it.
        LayoutInflater.from(context).inflate(R.layout.base_state_view, this, true);
        llLoading = findViewById(R.id.ll_base_loading);
        llState = findViewById(R.id.ll_base_state);
        tvStateInfo = findViewById(R.id.tv_base_state_info);
        findViewById(R.id.tv_base_retry).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry tap before any listener is set does nothing.
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh();
                }
            }
        });
        // 默认显示内容
        setVisibility(GONE);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.mOnRefreshListener = onRefreshListener;
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        llLoading.setVisibility(VISIBLE);
        llState.setVisibility(GONE);
    }

    public void showSuccess() {
        // The inner panels are left as they were; the next show call sets them again.
        setVisibility(GONE);
    }

    public void showNoNetwork() {
        showState("网络异常，请检查网络");
    }

    public void showEmpty() {
        showState("暂无数据");
    }

    public void showError() {
        showState("加载失败");
    }

    /**
     * Shared by the three message methods, which differ only in the text shown.
     */
    private void showState(String info) {
        setVisibility(VISIBLE);
        llLoading.setVisibility(GONE);
        llState.setVisibility(VISIBLE);
        tvStateInfo.setText(info);
    }
}
