/*
 * Routes CC component calls whose action URI host is "login" to the login screen, and answers any
 * other action with an error result. onCall parses the action name as a URI and picks the case by
 * its host. Each branch sends exactly one result for the call id before returning.
 */
package com.callenia.component_login;

import android.net.Uri;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.CCUtil;
import com.billy.cc.core.component.IComponent;
import com.callenia.component_user.view.WeChatLoginActivity;

public class ComponentLogin implements IComponent {
    @Override
    public String getName() {
        return "ComponentLogin";
    }

    @Override
    public boolean onCall(CC cc) {
        String actionName = cc.getActionName();
        Uri uri = Uri.parse(actionName);
        String host = uri.getHost();
        switch (host){
            case "login"://跳转登录页
                openLoginPage(cc);
                break;
            default:
                CC.sendCCResult(cc.getCallId(), CCResult.error(CCResult.CODE_ERROR, "no page for " + actionName));
                break;
        }
        // Returning false tells CC that the result was already sent inside onCall, so it need not
        // keep the call open for a later result.
        return false;
    }
    private void openLoginPage(CC cc) {
        CCUtil.navigateTo(cc, WeChatLoginActivity.class);
        CC.sendCCResult(cc.getCallId(),  CCResult.success("result","成功"));
    }
}
