/*
 * Declares a lifecycle-observing presenter whose detachView runs on ON_DESTROY once it is added as
 * an observer.
 */
package com.callenia.common_base.base;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public interface IPresenter<V extends IView & LifecycleOwner> extends LifecycleObserver {

    void attachView(V view);

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void detachView();

    Context getContext();
}
