/*
 * Delegate that stands in for the app's Application inside Tinker's application-like wrapper and
 * sets up multidex, hotfix patching and Bugly upgrade handling. Setup is split across two
 * lifecycle callbacks. onBaseContextAttached installs multidex and Tinker as soon as the base
 * context exists. onCreate then configures Bugly's upgrade options and initialises it. The upgrade
 * listener set there opens UpdateActivity when an upgrade strategy is reported.
 */
package com.callenia.common_base.hotfix;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.multidex.MultiDex;

import com.callenia.common_base.R;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.upgrade.UpgradeListener;
import com.tencent.tinker.entry.DefaultApplicationLike;

/**
 * 用于代理真正的Application
 */
public class MyApplicationLike extends DefaultApplicationLike {
    public static final String TAG = "Tinker.MyApplicationLike";

    public MyApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                           long applicationStartElapsedTime, long applicationStartMillisTime,
                           Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag,
                applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化Bugly
        initBugly(getApplication(), "YOUR_BUGLY_APP_ID", false);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base) {
        // MultiDex is installed from the base context before classes from secondary dex files can
        // be needed, and Tinker is installed right after it in the same early callback.
        super.onBaseContextAttached(base);
        //分包
        MultiDex.install(base);
        // 安装tinker
        Beta.installTinker(this);
    }

    /**
     * Lets code that holds this delegate register lifecycle callbacks on the real Application it
     * wraps.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks) {
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    /**
     * 初始化BUgly
     * @param application
     * @param id
     * @param isDebug
     */
    private void initBugly(Application application, String id, boolean isDebug) {
        Beta.enableNotification = true;   //显示通知栏
        /**
         * true表示初始化时自动检查升级
         * false表示不会自动检查升级，需要手动调用Beta.checkUpgrade()方法
         */
        Beta.autoCheckUpgrade = false;
        /**设置初始化延迟**/
        Beta.initDelay = 1000L;
        // The launcher icon serves as both the large and the small icon for Bugly's notification.
        Beta.largeIconId = R.mipmap.ic_launcher;
        Beta.smallIconId = R.mipmap.ic_launcher;

        //自定义收到更新通知，如果需要自己实现UI，可以设置该回调
        //设置UpgradeListener
        Beta.upgradeListener = new UpgradeListener() {
            @Override
            public void onUpgrade(int ret, UpgradeInfo strategy, boolean isManual, boolean isSilence) {
                // The update screen opens only when ret is 0 and a strategy object is present; any
                // other result is ignored here.
                if (ret == 0) {
                    //启动Activity
                    if (strategy != null) {
                        Intent intent = new Intent();
                        intent.setClass(getApplication(), UpdateActivity.class);
                        // The activity is started from the Application context, which has no task
                        // of its own, so FLAG_ACTIVITY_NEW_TASK is required.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplication().startActivity(intent);
                    }
                }
            }
        };

        //第三个参数为SDK调试模式开关，调试模式的行为特性如下：
        //输出详细的Bugly SDK的Log；
        //每一条Crash都会被立即上报；
        //自定义日志将会在Logcat中输出。
        //建议在测试阶段建议设置成true，发布时设置为false。
        Bugly.init(application, id, isDebug);
        // Both toast texts are overridden only after Bugly.init has run.
        Beta.strToastYourAreTheLatestVersion = "";
        Beta.strToastCheckingUpgrade = "";


    }
}
