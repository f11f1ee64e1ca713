// Stand-in for the CC component library (com.billy.cc), written from the app's callers.
package com.billy.cc.core.component;

import java.util.List;

/** The global interceptors of one call, then its component. */
public class Chain {
    private final CC cc;
    private final List<IGlobalCCInterceptor> interceptors;
    private int index;

    Chain(CC cc, List<IGlobalCCInterceptor> interceptors) {
        this.cc = cc;
        this.interceptors = interceptors;
    }

    public CC getCC() {
        return cc;
    }

    /** Runs the next interceptor, or the component after the last one, and gives its result. */
    public CCResult proceed() {
        if (index < interceptors.size()) {
            return interceptors.get(index++).intercept(this);
        }
        return cc.callComponent();
    }
}
