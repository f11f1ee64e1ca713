/*
 * Extends the base activity with presenter wiring and a CountDownTimer reported in whole seconds.
 * During onCreate, baseInit sets the layout and then init creates the view and presenter and adds
 * the presenter as a lifecycle observer; inited, called last in onCreate, builds the timer and
 * attaches the view to the presenter. Subclasses supply the timer through createTimeCount and
 * receive its ticks through onSecondTick and onCountDownFinish.
 */
package com.callenia.common_base.base;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.annotation.CallSuper;

import org.jetbrains.annotations.Nullable;

public abstract class BaseCountDownActivity<V extends IView, P extends IPresenter<V>> extends BaseActivity implements MvpCallback<V, P> {
    protected V mView;
    protected P mPresenter;
    protected TimeCount timeCount;

    @Override
    protected void baseInit(@Nullable Bundle savedInstanceState) {
        super.baseInit(savedInstanceState);
        init(savedInstanceState);
    }

    protected abstract TimeCount createTimeCount();

    @CallSuper
    protected void init(Bundle savedInstanceState) {
        this.mView = createView();
        // A presenter set earlier through setPresenter is kept; only when none exists is one
        // created and observed.
        if (getPresenter() == null) {
            this.mPresenter = createPresenter();
            if (mPresenter != null) {
                // As a lifecycle observer the presenter has detachView called on ON_DESTROY.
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
    protected void onStop() {
        super.onStop();
        if (isFinishing()) {
            setMvpView(null);
            setPresenter(null);
        }
    }

    @Override
    @CallSuper
    public void inited() {
        timeCount = createTimeCount();
        // mPresenter must be non-null here, so createPresenter may not return null.
        mPresenter.attachView(getMvpView());
    }

    public void setResultAndFinish(int resultCode) {
        setResult(resultCode);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        timeCount.cancel();
    }

    /**
     * 以秒为单位进行倒计时
     */
    public class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//millisInFuture总计时长，countDownInterval
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division drops the fraction: 4999 ms left reports 4 seconds.
            onSecondTick(millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            onCountDownFinish();
        }
    }

    protected abstract void onSecondTick(long second);

    protected abstract void onCountDownFinish();


    @Override
    public Context getContext() {
        return this;
    }
}
