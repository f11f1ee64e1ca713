/*
 * Wires a view and a presenter into a BaseActivity: baseInit calls init, which builds the view
 * and, unless a presenter is already set, builds one and registers it as a lifecycle observer;
 * inited then attaches the view to the presenter. Subclasses supply createView and createPresenter
 * through MvpCallback.
 */
package com.callenia.common_base.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.CallSuper;

/**
 * MVP base activity. The presenter is made before initView and observes this activity's
 * lifecycle, so detachView runs on ON_DESTROY.
 */
public abstract class BaseMvpActivity<V extends IView, P extends IPresenter<V>> extends BaseActivity implements MvpCallback<V, P> {
    protected V mView;
    protected P mPresenter;

    @Override
    protected void baseInit(Bundle savedInstanceState) {
        super.baseInit(savedInstanceState);
        // Runs after the superclass setup, so init sees whatever BaseActivity prepared.
        init(savedInstanceState);
    }

    @CallSuper
    protected void init(Bundle savedInstanceState) {
        this.mView = createView();
        // When setPresenter has already supplied a presenter, creation is skipped and that
        // presenter is not added as a lifecycle observer here.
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
        // Needs a non-null presenter; a subclass overriding inited must call super for the view to
        // be attached.
        mPresenter.attachView(getMvpView());
    }

    @Override
    public Context getContext() {
        return this;
    }
}
