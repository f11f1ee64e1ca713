/*
 * Holds a view and a model for a presenter: attachView stores the view and creates the model once,
 * and detachView clears the model's disposables before dropping both references.
 */
package com.callenia.common_base.base;

import android.content.Context;

import androidx.annotation.CallSuper;

public abstract class BasePresenterJv<V extends IView, M extends IModel> {
    protected V mView;
    protected M mModel;

    @CallSuper
    public void attachView(V view) {
        this.mView = view;
        // A model kept from an earlier attach is reused.
        if (mModel == null) {
            mModel = createModel();
        }
    }

    protected abstract M createModel();

    @CallSuper
    public void detachView() {
        if (mModel != null) {
            mModel.clearPool();
        }
        this.mModel = null;
        this.mView = null;
    }

    public Context getContext() {//如果View已经销毁，但Presenter却调了该方法，会出现空指针异常
        return mView.getContext();
    }

    public M getModel() {
        return mModel;
    }

}
