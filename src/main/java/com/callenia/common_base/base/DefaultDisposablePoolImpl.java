/*
 * Collects RxJava disposables in one CompositeDisposable created on the first add and disposes
 * them all on clearPool.
 */
package com.callenia.common_base.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class DefaultDisposablePoolImpl implements IDisposablePool {

    private CompositeDisposable mDisposable;

    @Override
    public void addDisposable(Disposable disposable) {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable(disposable);
        } else {
            mDisposable.add(disposable);
        }
    }

    @Override
    public void clearPool() {
        if (mDisposable != null) {
            mDisposable.clear();
            // Nulled after clearing, so the next add starts a fresh composite.
            mDisposable = null;
        }
    }
}
