/*
 * Global CC interceptor that logs each component call at info level before passing it down the
 * chain, then logs the result and returns it unchanged.
 */
package com.callenia.common_base.interceptor;

import android.util.Log;

import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.Chain;
import com.billy.cc.core.component.IGlobalCCInterceptor;

public class LogInterceptor implements IGlobalCCInterceptor {

    private static final String TAG = "LogInterceptor";

    @Override
    public CCResult intercept(Chain chain) {
        Log.i(TAG, "============log before:" + chain.getCC());
        CCResult ccResult = chain.proceed();
        Log.i(TAG, "============log after:" + ccResult);
        return ccResult;
    }

    @Override
    public int priority() {
        // The CC library orders global interceptors by this number; RouterInterceptor uses 2.
        return 1;
    }
}
