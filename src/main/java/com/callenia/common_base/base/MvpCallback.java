/*
 * Declares how a screen creates, reads and replaces its view and presenter; BaseCountDownActivity
 * implements it with plain fields.
 */
package com.callenia.common_base.base;

import androidx.lifecycle.LifecycleOwner;

public interface MvpCallback<V extends IView & LifecycleOwner, P extends IPresenter<V>> {
    V createView();

    V getMvpView();

    void setMvpView(V mvpView);

    P createPresenter();

    P getPresenter();

    void setPresenter(P presenter);

}
