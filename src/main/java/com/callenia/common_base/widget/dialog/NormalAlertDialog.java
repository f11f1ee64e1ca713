/*
 * Shows an XPopup centre dialog from the base_normal_alert_dialog layout, with the constructor's
 * message as its text and two buttons wired in onCreate. Either button closes the popup only when
 * the popup's autoDismiss setting is on. The confirm button first calls the optional listener.
 */
package com.callenia.common_base.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.callenia.common_base.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Centered popup with a message, a cancel button that only closes it and a confirm button.
 */
public class NormalAlertDialog extends CenterPopupView {
    private String mContent;
    /**
     * May be null, in which case confirm only closes the dialog, and only when autoDismiss is on.
     */
    private OnConfirmListener confirmListener;

    public NormalAlertDialog(@NonNull Context context, String mContent, OnConfirmListener confirmListener) {
        super(context);
        this.mContent = mContent;
        this.confirmListener = confirmListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.base_normal_alert_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvContent = findViewById(R.id.tv_base_alert_content);
        tvContent.setText(mContent);
        findViewById(R.id.tv_base_alert_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With autoDismiss off, cancel does nothing, so the caller has to dismiss the
                // popup itself.
                if (popupInfo.autoDismiss) dismiss();
            }
        });
        findViewById(R.id.tv_base_alert_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm callback runs before the popup closes.
                if (confirmListener != null) confirmListener.onConfirm();
                if (popupInfo.autoDismiss) dismiss();
            }
        });
    }
}
