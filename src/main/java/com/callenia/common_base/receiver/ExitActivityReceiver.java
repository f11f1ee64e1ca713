/*
 * Broadcast receiver bound to one activity that acts on the extras BaseResponseParser sends. A
 * non-empty "msg" opens a choice dialog that a touch outside does not close, and its confirm
 * button calls ComponentUser's openVip action, except when the activity's simple class name is
 * MainActivity. A non-empty "msg1" shows a centered toast. clossAll equal to 1 finishes the
 * activity. The three checks are independent, so one intent can trigger several of them.
 */
package com.callenia.common_base.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.billy.cc.core.component.CC;
import com.callenia.common_base.widget.dialog.GeneralChoiceDialog;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.lxj.xpopup.XPopup;

public class ExitActivityReceiver extends BroadcastReceiver {
    private Activity activity;

    public ExitActivityReceiver(Activity mContext) {
        this.activity = mContext;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing clossAll defaults to 0, which keeps the activity open.
        int clossAll = intent.getIntExtra("clossAll", 0);
        String msg = intent.getStringExtra("msg");
        String msg1 = intent.getStringExtra("msg1");
        if (!TextUtils.isEmpty(msg) && !activity.getClass().getSimpleName().equals("MainActivity") ){
            new XPopup.Builder(activity).dismissOnTouchOutside(false)
                    .asCustom(new GeneralChoiceDialog(activity, msg, new GeneralChoiceDialog.onSaveClickListener() {
                        @Override
                        public void onSaveClickListener() {
                            CC.obtainBuilder("ComponentUser").setActionName("whowen://user/openVip").build().call();
                        }
                    })).show();
        }
        if (!TextUtils.isEmpty(msg1)) {
            AppToastMgr.ToastShortCenter(activity,"接口异常");
        }
        if (clossAll == 1) {
            activity.finish();
        }
    }
}
