package com.callenia.common_base.interceptor;

import android.net.Uri;
import android.text.TextUtils;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.Chain;
import com.billy.cc.core.component.IGlobalCCInterceptor;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;

import java.util.HashMap;
import java.util.Map;

public class RouterInterceptor implements IGlobalCCInterceptor {

    @Override
    public CCResult intercept(Chain chain) {
        //分发路由拦截器
        final CC cc = chain.getCC();
        // The chain runs first. A forwarded call replaces its result with the target component's.
        CCResult result = chain.proceed();
        //判断跳转到哪个模块
        if (cc.getComponentName().equals("ComponentApp")) {
            if (cc.getActionName().startsWith("whowen://")) {
                Uri uri = Uri.parse(cc.getActionName());
                KLog.e("host", uri.getHost());
                KLog.e("host", uri.getPath());
                String queryStr = uri.getQuery();
                // Query pairs become string params, e.g. "id=5&tab=2&all" gives
                // {id:"5", tab:"2", all:""}.
                Map<String, Object> map = new HashMap<>();
                if (queryStr != null && !TextUtils.isEmpty(queryStr)) {
                    String[] pairs = queryStr.split("&");
                    for (String s : pairs) {
                        // Only the text between the first and second '=' is kept, so "a=b=c" gives
                        // a:"b". A repeated key keeps its last value.
                        String[] keyValue = s.split("=");
                        map.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
                    }
                }
                // A host other than main or login re-issues nothing and returns the chain's
                // result.
                if ("main".equals(uri.getHost())) {
                    if (map.size() > 0) {
                        result = CC.obtainBuilder("ComponentMain")
                                .setActionName(cc.getActionName())
                                .addParams(map)
                                .build()
                                .call();
                    } else {
                        result = CC.obtainBuilder("ComponentMain")
                                .setActionName(cc.getActionName())
                                .build()
                                .call();
                    }
                } else if ("login".equals(uri.getHost())) {
                    if (map.size() > 0) {
                        result = CC.obtainBuilder("ComponentLogin").setActionName(cc.getActionName())
                                .setParams(map)
                                .build()
                                .call();
                    } else {
                        result = CC.obtainBuilder("ComponentLogin").setActionName(cc.getActionName())
                                .build()
                                .call();
                    }
                }
            } else if (cc.getActionName().startsWith("http://") || cc.getActionName().startsWith("https://")) {
                // The async call is not awaited, so the chain's own result is what gets returned.
                CC.obtainBuilder("ComponentJsbridge").setActionName(cc.getActionName())
                        .addParam("url", cc.getActionName())
                        .build()
                        .callAsync();
            }
        }
        return result;
    }

    @Override
    public int priority() {
        return 2;
    }
}
