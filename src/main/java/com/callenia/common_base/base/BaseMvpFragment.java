package com.callenia.common_base.base;

import android.os.Bundle;

import androidx.annotation.CallSuper;

/**
 * MVP base fragment. The presenter is made in onCreate, before initView, and observes this
 * fragment's lifecycle, so detachView runs on ON_DESTROY. attachView runs in inited(), after
 * initView and initListener.
 */
public abstract class BaseMvpFragment<V extends IView, P extends IPresenter<V>> extends BaseJavaFragment implements MvpCallback<V, P> {
    protected V mView;
    protected P mPresenter;

    @CallSuper
    @Override
    protected void init(Bundle savedInstanceState) {
        this.mView = createView();
        if (getPresenter() == null) {
            this.mPresenter = createPresenter();
            if (mPresenter != null) {
                getLifecycle().addObserver(mPresenter);
            }
        }
    }

    @Override
    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public void setPresenter(P presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public V getMvpView() {
        return mView;
    }

    @Override
    public void setMvpView(V mvpView) {
        this.mView = mvpView;
    }

    @Override
    @CallSuper
    public void inited() {
        mPresenter.attachView(getMvpView());
    }
}
