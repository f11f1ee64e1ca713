package com.callenia.component_jsbridge;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.CCUtil;
import com.billy.cc.core.component.IComponent;
import com.callenia.component_jsbridge.view.WebViewActivity;

public class ComponentJsBridge implements IComponent {

    @Override
    public boolean onCall(CC cc) {
        String actionName = cc.getActionName();
        if (actionName.startsWith("http://") || actionName.startsWith("https://")) {
            openWebView(cc);
        }
        // Returned for every action name, after any reply has already been sent.
        return false;
    }

    private void openWebView(CC cc){
        // The screen is started with this call's parameters and reads its address from the "url"
        // parameter.
        CCUtil.navigateTo(cc, WebViewActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success("result", "webview"));
    }

    @Override
    public String getName() {
        return "ComponentJsbridge";
    }
}
