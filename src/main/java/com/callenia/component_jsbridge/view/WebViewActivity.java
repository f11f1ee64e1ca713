/*
 * Shows a web page inside a bridge-enabled web view and lets the page call back into the app. On
 * creation the screen reads the address and a title flag from the navigation parameters, sets up
 * the web view with its bridge handlers, then loads the page with the user's token as a header.
 * Pages reach native code through three named bridge handlers and one injected JavaScript object.
 * Page callbacks move the screen between loading, content, error and no-network states. The back
 * key walks the page history before closing the screen.
 */
package com.callenia.component_jsbridge.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.CCUtil;
import com.billy.cc.core.component.IComponentCallback;
import com.gyf.immersionbar.ImmersionBar;
import com.gzsll.jsbridge.WVJBWebView;
import com.gzsll.jsbridge.WVJBWebViewClient;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.event.MessageEvent;
import com.callenia.common_base.utils.StringUtils;
import com.callenia.component_jsbridge.R;
import com.callenia.component_jsbridge.contract.IWebViewContract;
import com.callenia.component_jsbridge.presenter.WebViewPresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppSharePreferenceMgr;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseMvpActivity<IWebViewContract.View, IWebViewContract.Presenter> implements IWebViewContract.View {
    private WVJBWebView webView;
    private ImageView ivBack;
    private TextView tvTitle;
    private RelativeLayout mRlTitle;

    /**
     * Page address from the "url" navigation parameter, or empty when it is absent; refreshData
     * loads it again.
     */
    private String url;
    /**
     * Value of the "showtitle" query parameter in the address; the title bar is shown only when it
     * equals "true" exactly.
     */
    private String isShowTitle;

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The loading view stays until onPageFinished shows the content or an error callback
        // replaces it.
        showLoadingView();
        url = CCUtil.getNavigateParam(this, "url", "");

        isShowTitle = StringUtils.getUrlParameter(url,"showtitle");

        // White status bar with dark icons, and the layout fits the system windows so the title
        // bar is not drawn under the status bar.
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();

        mRlTitle = (RelativeLayout) findViewById(R.id.rl_title);

        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        webView = (WVJBWebView) findViewById(R.id.web_view);

        // Posts a sticky event with -1 on each creation, so subscribers that register later still
        // get it; sendLikeNum posts the same event type with the page's number.
        EventBus.getDefault().postSticky(new MessageEvent(-1,"发送成功"));
        // Set up and loaded once, so a return to this screen keeps the page and its history.
        initWebView();
        loadUrl(url);

    }

    @Override
    protected void refreshData() {
        // Reloads the starting address rather than the current page, again with the token header.
        loadUrl(url);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_web_view;
    }

    @Override
    public IWebViewContract.Presenter createPresenter() {
        return new WebViewPresenter();
    }


    //假如 JavaScript 需要与 Android 主机进行交互，您可以通过 WebView.addJavascriptInterface() 方法为该功能添加 JavaScript 接口
    @SuppressLint("JavascriptInterface")
    @Override
    public void initWebView() {
        KLog.e("init","执行");
        if (isShowTitle.equals("true")){
            mRlTitle.setVisibility(View.VISIBLE);
        }else {
            mRlTitle.setVisibility(View.GONE);
        }
        //设置支持javascript脚本
        webView.getSettings().setJavaScriptEnabled(true);
        //设置是否支持访问本地文件
        webView.getSettings().setAllowFileAccess(true);
        // Lets pages keep data in localStorage and sessionStorage.
        webView.getSettings().setDomStorageEnabled(true);

        //添加js监听 这样html就能调用客户端
        webView.addJavascriptInterface(new JavaScripInterface(this), "android");

        // Mixed content is refused on API 21 and up, so an https page cannot load http resources;
        // older releases keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // On API 17 and up, pages may start audio or video without a tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        // Page script calls these handlers by name; this one closes the screen and never answers
        // the callback.
        webView.registerHandler("back", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                finish();
            }
        });
        webView.registerHandler("login", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                // Opens login asynchronously. Whatever the result, failure included, a broadcast
                // with action "com.callenia.common_base.base.BaseActivity" and "clossAll" set to 1
                // is then sent from the call's context.
                CC.obtainBuilder("ComponentLogin")
                        .setActionName("whowen://login")
                        .build()
                        .callAsync(new IComponentCallback() {
                            @Override
                            public void onResult(CC cc, CCResult result) {
                                Intent intent = new Intent("com.callenia.common_base.base.BaseActivity");
                                intent.putExtra("clossAll",1);
                                cc.getContext().sendBroadcast(intent);
                            }
                        });
            }
        });
        webView.registerHandler("openNativeUrl", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                // Expects a JSON object with a "uri" string. If the key is missing, the exception
                // is only printed and the synchronous call goes out with an empty action name.
                JSONObject object = (JSONObject)data;
                String uri = "";
                try {
                    uri = object.getString("uri");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CC.obtainBuilder("ComponentApp")
                        .setActionName(uri)
                        .build()
                        .call();
            }
        });

        // Each override below calls through to the bridge client first and then updates the
        // screen.
        webView.setWebViewClient(new WVJBWebViewClient(webView){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Above API 19 the title is read from the finished page at once. On 19 and below,
                // a chrome client is installed that sets the title when one is received; it is
                // installed again on every finished page.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
                    tvTitle.setText(view.getTitle());
                }else {
                    getTitle(view);
                }
                // Ends the loading state that initView started.
                showContentView();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // This overload exists only from API 23. It also fires when a sub-resource fails, not
            // just the main page.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                showErrorView();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // An SSL problem is shown as the no-network view; the superclass decides whether
                // the load goes on.
                super.onReceivedSslError(view, handler, error);
                showNoNetworkView();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    private void getTitle(WebView view){
        view.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.e("title",title);
                tvTitle.setText(title);

            }
        });
    }

    static class JavaScripInterface {
        Activity mContext;

        public JavaScripInterface(Activity c) {
            mContext = c;
        }

        @JavascriptInterface
        public void sendLikeNum(int num) {
            EventBus.getDefault().postSticky(new MessageEvent(num,"发送成功"));
        }
    }

    @Override
    public void loadUrl(String url) {
        KLog.e("load","执行");
        Map<String, String> map = new HashMap<>();
        // The token is read from shared preferences under "user_token" and is empty when none is
        // stored. The header goes only with this request, not with links the page follows later.
        map.put("token", (String) AppSharePreferenceMgr.get(mActivity, "user_token", ""));
        webView.loadUrl(url,map);
    }

    //再按返回键时。返回上一页而不是关闭掉activity
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()){
            webView.goBack();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackActivity() {
        // Closes the screen directly, without walking the page history as onBackPressed does.
        finish();
    }

    @Override
    public IWebViewContract.View createView() {
        // The activity is its own view, so the presenter talks straight to this screen.
        return this;
    }
}
