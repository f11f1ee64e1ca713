/*
 * Defines adding RxJava disposables to a pool and clearing them all at once.
 */
package com.callenia.common_base.base;

import io.reactivex.disposables.Disposable;

public interface IDisposablePool {
    void addDisposable(Disposable disposable);

    void clearPool();
}
