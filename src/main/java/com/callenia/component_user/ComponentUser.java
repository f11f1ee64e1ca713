/*
 * Routes component calls whose action name is a URI with host "user" to one of three activities,
 * and answers each matched call with a success result. onCall parses the action name and switches
 * on its path. Each open method navigates first and then reports success on the call's id.
 */
package com.callenia.component_user;

import android.net.Uri;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.CCUtil;
import com.billy.cc.core.component.IComponent;
import com.callenia.component_user.view.OpenVIPActivity;
import com.callenia.component_user.view.ToLoginActivity;
import com.callenia.component_user.view.WeChatLoginActivity;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;

/**
 * @ClassName: ComponentUser
 * @Description: 用户模块组件
 */
public class ComponentUser implements IComponent {
    /**
     * An action name with host "user" and path "/toLogin" opens the login screen. Other hosts or
     * paths fall through and send no result. Returning false tells CC that no result will arrive
     * later asynchronously; each matched path has already sent its result before the method
     * returns.
     */
    @Override
    public boolean onCall(CC cc) {
        String actionName = cc.getActionName();
        KLog.e(Uri.parse(actionName).getPath());
        if (Uri.parse(actionName).getHost().equals("user")) {
            switch (Uri.parse(actionName).getPath()) {
                case "/weChatLogin"://去往登录页
                    openWeChatLogin(cc);
                    break;
                case "/toLogin"://去往登录页
                    openToLogin(cc);
                    break;
                case "/openVip"://去往开通VIP页面
                    openOpenVip(cc);
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    private void openOpenVip(CC cc) {
        CCUtil.navigateTo(cc, OpenVIPActivity.class);//跳转到活动页
        // Success is sent as soon as navigation starts, without waiting for the opened activity to
        // finish.
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    private void openToLogin(CC cc) {
        CCUtil.navigateTo(cc, ToLoginActivity.class);//跳转到活动页
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    private void openWeChatLogin(CC cc) {
        CCUtil.navigateTo(cc, WeChatLoginActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    @Override
    public String getName() {
        // CC registers and looks up this component under this name, so callers must use the same
        // string.
        return "ComponentUser";
    }
}
