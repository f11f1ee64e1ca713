// Stand-in for the WVJB JS bridge WebViewClient, written from the app's callers: injects the page side of the bridge.
package com.gzsll.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WVJBWebViewClient extends WebViewClient {
    /** Defines WebViewJavascriptBridge.callHandler(name, data, callback) in the page. */
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},n=0;window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,cb){var m={handlerName:name,data:data};"
            + "if(cb){m.callbackId='cb_'+(++n);cbs[m.callbackId]=cb;}"
            + WVJBWebView.INTERFACE_NAME + ".notice(JSON.stringify(m));},"
            + "_handleMessageFromJava:function(m){var cb=cbs[m.responseId];"
            + "if(cb){delete cbs[m.responseId];cb(m.responseData);}}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final WVJBWebView mWebView;

    public WVJBWebViewClient(WVJBWebView webView) {
        mWebView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        mWebView.evaluateJavascript(BRIDGE_JS, null);
    }
}
