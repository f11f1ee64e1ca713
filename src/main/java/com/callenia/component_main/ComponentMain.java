/*
 * Dispatches CC component calls to this module's screens. The action name is parsed as a URI, its
 * host must be "main", and its path picks which activity to open. Every branch of onCall sends
 * exactly one result for the call id: success after navigating, or an error that quotes the
 * action. Callers waiting on a call therefore always get an answer.
 */
package com.callenia.component_main;

import android.net.Uri;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.CCUtil;
import com.billy.cc.core.component.IComponent;
import com.callenia.component_main.view.AboutTheSoftwareActivity;
import com.callenia.component_main.view.AlternateNamesActivity;
import com.callenia.component_main.view.CheckTheNameActivity;
import com.callenia.component_main.view.CheckTheNameDetailsActivity;
import com.callenia.component_main.view.ExperienceInDetailsActivity;
import com.callenia.component_main.view.MyOrderActivity;
import com.callenia.component_main.view.QueryLogActivity;
import com.callenia.component_main.view.TheCancellationOfTheAccountActivity;

public class ComponentMain implements IComponent {
    @Override
    public String getName() {
        return "ComponentMain";
    }

    @Override
    public boolean onCall(CC cc) {
        String actionName = cc.getActionName();
        Uri uri = Uri.parse(actionName);
        String host = uri.getHost();
        // Actions with any other host, or a path that no case names, get an error result.
        if (host.equals("main")) {
            // 获取到目标 Uri 的path部分 然后跳转页面
            switch (uri.getPath()) {
                case "":
                case "/":
                    // 跳转主页面
                    openMainActivity(cc);
                    break;
                case "/checkTheName":
                    // 查名
                    openCheckTheName(cc);
                    break;
                case "/checkTheNameDetails":
                    // 查名详情
                    openCheckTheNameDetails(cc);
                    break;
                case "/experienceInDetails":
                    // 经验详情
                    openExperienceInDetails(cc);
                    break;
                case "/myOrder":
                    // 跳转订单
                    openMyOrder(cc);
                    break;
                case "/alternateNames":
                    //跳转垫名
                    openAlternateNames(cc);
                    break;
                case "/aboutTheSoftware":
                    //跳转关于软件
                    openAboutTheSoftware(cc);
                    break;
                case "/queryLog":
                    //跳转查询日志
                    openQueryLog(cc);
                    break;
                case "/theCancellationOfTheAccount":
                    //跳转注销账号
                    openTheCancellationOfTheAccount(cc);
                    break;
                default:
                    CC.sendCCResult(cc.getCallId(), CCResult.error(CCResult.CODE_ERROR, "no page for " + actionName));
                    break;
            }
        } else {
            CC.sendCCResult(cc.getCallId(), CCResult.error(CCResult.CODE_ERROR, "no page for " + actionName));
        }
        // False tells CC that the result has already been sent synchronously in every branch
        // above.
        return false;
    }

    /**
     * Each open helper starts its activity through CCUtil.navigateTo with the call's context, then
     * reports an empty success. That success is sent as soon as the activity is started, not after
     * the screen finishes anything.
     */
    private void openTheCancellationOfTheAccount(CC cc) {
        CCUtil.navigateTo(cc, TheCancellationOfTheAccountActivity.class);
        CC.sendCCResult(cc.getCallId(),  CCResult.success());
    }

    private void openQueryLog(CC cc) {
        CCUtil.navigateTo(cc, QueryLogActivity.class);
        CC.sendCCResult(cc.getCallId(),  CCResult.success());
    }

    private void openAboutTheSoftware(CC cc) {
        CCUtil.navigateTo(cc, AboutTheSoftwareActivity.class);
        CC.sendCCResult(cc.getCallId(),  CCResult.success());
    }

    private void openAlternateNames(CC cc) {
        CCUtil.navigateTo(cc, AlternateNamesActivity.class);
        CC.sendCCResult(cc.getCallId(),  CCResult.success());
    }

    private void openMyOrder(CC cc) {
        CCUtil.navigateTo(cc, MyOrderActivity.class);
        CC.sendCCResult(cc.getCallId(),  CCResult.success());
    }

    private void openExperienceInDetails(CC cc) {
        CCUtil.navigateTo(cc, ExperienceInDetailsActivity.class);
        CC.sendCCResult(cc.getCallId(),  CCResult.success());
    }

    private void openCheckTheNameDetails(CC cc) {
        CCUtil.navigateTo(cc, CheckTheNameDetailsActivity.class);
        CC.sendCCResult(cc.getCallId(),  CCResult.success());
    }

    private void openCheckTheName(CC cc) {
        CCUtil.navigateTo(cc, CheckTheNameActivity.class);
        CC.sendCCResult(cc.getCallId(),  CCResult.success());
    }

    private void openMainActivity(CC cc) {
        // The full name is needed here: a bare MainActivity would resolve to
        // com.callenia.component_main.MainActivity in this same package, not the one under view.
        CCUtil.navigateTo(cc, com.callenia.component_main.view.MainActivity.class);
        CC.sendCCResult(cc.getCallId(),  CCResult.success());
    }
}
