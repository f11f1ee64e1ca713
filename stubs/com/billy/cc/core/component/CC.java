// Stand-in for the CC component library (com.billy.cc), written from the app's callers.
package com.billy.cc.core.component;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An in-process component router. Set up once at start:
 * <pre>
 *   CC.init(application);                              // default context of calls
 *   CC.registerComponent(new ComponentMain());         // found by getName()
 *   CC.registerGlobalInterceptor(new LogInterceptor()); // lowest priority() runs outermost
 * </pre>
 * A call runs the global interceptors by priority, then the component named by the builder; an
 * unknown name ends in an error result. call() is synchronous; callAsync() runs the call later on
 * the main thread and hands its result to the callback there.
 */
public class CC {
    private static Application application;
    private static final Map<String, IComponent> COMPONENTS = new ConcurrentHashMap<>();
    private static final List<IGlobalCCInterceptor> INTERCEPTORS = new ArrayList<>();
    private static final Map<String, CC> RUNNING = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final String componentName;
    private final String actionName;
    private final Map<String, Object> params;
    private final String callId = "cc-" + NEXT_ID.incrementAndGet();
    private CCResult result;

    private CC(Builder builder) {
        componentName = builder.componentName;
        actionName = builder.actionName;
        params = builder.params;
    }

    /** Starts afresh: the app's Application, no components, no interceptors yet. */
    public static synchronized void init(Application app) {
        application = app;
        COMPONENTS.clear();
        INTERCEPTORS.clear();
    }

    public static Application getApplication() {
        return application;
    }

    public static void registerComponent(IComponent component) {
        COMPONENTS.put(component.getName(), component);
    }

    public static synchronized void registerGlobalInterceptor(IGlobalCCInterceptor interceptor) {
        INTERCEPTORS.add(interceptor);
        INTERCEPTORS.sort(Comparator.comparingInt(IGlobalCCInterceptor::priority));
    }

    public static Builder obtainBuilder(String componentName) {
        return new Builder(componentName);
    }

    /** Completes the running call with this id; later results of the same call are ignored. */
    public static void sendCCResult(String callId, CCResult result) {
        CC cc = RUNNING.get(callId);
        if (cc != null) {
            synchronized (cc) {
                if (cc.result == null) {
                    cc.result = result;
                }
                cc.notifyAll();
            }
        }
    }

    public CCResult call() {
        List<IGlobalCCInterceptor> interceptors;
        synchronized (CC.class) {
            interceptors = new ArrayList<>(INTERCEPTORS);
        }
        RUNNING.put(callId, this);
        try {
            return new Chain(this, interceptors).proceed();
        } finally {
            RUNNING.remove(callId);
        }
    }

    public void callAsync() {
        callAsync(null);
    }

    public void callAsync(final IComponentCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CCResult result = call();
                if (callback != null) {
                    callback.onResult(CC.this, result);
                }
            }
        });
    }

    /** The last step of the chain: the component, waiting for its result if it sends it later. */
    CCResult callComponent() {
        IComponent component = COMPONENTS.get(componentName);
        if (component == null) {
            return CCResult.error(CCResult.CODE_ERROR_NO_COMPONENT, "no component named " + componentName);
        }
        boolean later = component.onCall(this);
        synchronized (this) {
            while (later && result == null) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return CCResult.error(CCResult.CODE_ERROR, "interrupted");
                }
            }
            return result != null ? result : CCResult.error(CCResult.CODE_ERROR, componentName + " sent no result");
        }
    }

    public String getComponentName() {
        return componentName;
    }

    public String getActionName() {
        return actionName;
    }

    public String getCallId() {
        return callId;
    }

    /** Calls run from the Application. */
    public Context getContext() {
        return application;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    @Override
    public String toString() {
        return "CC{callId=" + callId + ", component=" + componentName + ", action=" + actionName
                + ", params=" + params + "}";
    }

    public static class Builder {
        private final String componentName;
        private String actionName;
        private Map<String, Object> params = new HashMap<>();

        private Builder(String componentName) {
            this.componentName = componentName;
        }

        public Builder setActionName(String actionName) {
            this.actionName = actionName;
            return this;
        }

        public Builder addParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder addParams(Map<String, Object> params) {
            this.params.putAll(params);
            return this;
        }

        public Builder setParams(Map<String, Object> params) {
            this.params = new HashMap<>(params);
            return this;
        }

        public CC build() {
            return new CC(this);
        }
    }
}
