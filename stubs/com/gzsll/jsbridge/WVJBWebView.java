// Stand-in for the WVJB JS bridge WebView, written from the app's callers: the page calls named native handlers.
package com.gzsll.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The page sends {handlerName, data, callbackId} as a JSON string to WVJBInterface.notice (the
 * script WVJBWebViewClient injects wraps this as WebViewJavascriptBridge.callHandler(name, data,
 * callback)); the handler runs on the main thread with data as a JSONObject (or plain value), and
 * its answer goes back to the page's callback.
 */
public class WVJBWebView extends WebView {
    public interface WVJBResponseCallback {
        void callback(Object data);
    }

    public interface WVJBHandler {
        void request(Object data, WVJBResponseCallback callback);
    }

    static final String INTERFACE_NAME = "WVJBInterface";
    private final Map<String, WVJBHandler> mHandlers = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public WVJBWebView(Context context) {
        super(context);
        init();
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new BridgeInterface(), INTERFACE_NAME);
    }

    /** What the page sees as WVJBInterface. */
    public class BridgeInterface {
        @JavascriptInterface
        public void notice(String message) {
            mMainHandler.post(() -> dispatch(message));
        }
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        mHandlers.put(handlerName, handler);
    }

    private void dispatch(String message) {
        try {
            JSONObject msg = new JSONObject(message);
            WVJBHandler handler = mHandlers.get(msg.optString("handlerName"));
            if (handler == null) {
                Log.w("WVJBWebView", "no handler for " + message);
                return;
            }
            Object data = msg.opt("data");
            String callbackId = msg.optString("callbackId", null);
            handler.request(data == JSONObject.NULL ? null : data, responseData -> {
                if (callbackId == null) {
                    return;
                }
                try {
                    JSONObject response = new JSONObject();
                    response.put("responseId", callbackId);
                    response.put("responseData", responseData == null ? JSONObject.NULL : responseData);
                    evaluateJavascript("WebViewJavascriptBridge._handleMessageFromJava(" + response + ")", null);
                } catch (JSONException e) {
                    Log.e("WVJBWebView", "bad response", e);
                }
            });
        } catch (JSONException e) {
            Log.e("WVJBWebView", "bad message " + message, e);
        }
    }
}
