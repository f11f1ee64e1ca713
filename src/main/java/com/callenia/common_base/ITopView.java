/*
 * Contract for pages: a hook for when setup has finished, a back action, and access to their
 * Context.
 */
package com.callenia.common_base;

import android.content.Context;

/**
 * 页面（Activity / Fragment）的公共约定
 */
public interface ITopView {

    /**
     * 初始化完毕：initView、initListener 之后调用
     */
    void inited();

    /**
     * 返回上一页
     */
    void onBackActivity();

    Context getContext();
}
