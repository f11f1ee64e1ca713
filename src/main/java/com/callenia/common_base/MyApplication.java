/*
 * Application entry point that Tinker boots: the superclass constructor names the delegate class
 * and the loader, then onCreate sets up the WeChat API and registers the app's components and
 * global interceptors with CC. The static mApi is shared app-wide and is only set once onCreate
 * has run.
 */
package com.callenia.common_base;

import com.billy.cc.core.component.CC;
import com.callenia.common_base.interceptor.LogInterceptor;
import com.callenia.common_base.interceptor.RouterInterceptor;
import com.callenia.component_jsbridge.ComponentJsBridge;
import com.callenia.component_login.ComponentLogin;
import com.callenia.component_main.ComponentMain;
import com.callenia.component_user.ComponentUser;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * 真正的Application：通过Tinker加载 hotfix.MyApplicationLike（Bugly、分包、热修复都在那里），
 * 自己只注册微信和各组件。
 */
public class MyApplication extends TinkerApplication {
    //微信appid  换成你的appid
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Null until onCreate assigns it; set once per process.
     */
    public static IWXAPI mApi;

    public MyApplication() {
        // The delegate and loader classes are given as plain strings, so the compiler cannot catch
        // a rename or move of either class.
        super(ShareConstants.TINKER_ENABLE_ALL, "com.callenia.common_base.hotfix.MyApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }

    @Override
    public void onCreate() {
        // super.onCreate runs MyApplicationLike.onCreate first.
        super.onCreate();
        // The third argument true asks the WeChat SDK to check the app signature.
        mApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        mApi.registerApp(WX_APP_ID);
        // 组件和全局拦截器
        CC.init(this);
        CC.registerComponent(new ComponentMain());
        CC.registerComponent(new ComponentUser());
        CC.registerComponent(new ComponentLogin());
        CC.registerComponent(new ComponentJsBridge());
        CC.registerGlobalInterceptor(new LogInterceptor());
        CC.registerGlobalInterceptor(new RouterInterceptor());
    }
}
