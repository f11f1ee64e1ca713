// Stand-in for the CC component library (com.billy.cc), written from the app's callers.
package com.billy.cc.core.component;

/** Runs around every call; the lowest priority() is the outermost. */
public interface IGlobalCCInterceptor {
    CCResult intercept(Chain chain);

    int priority();
}
