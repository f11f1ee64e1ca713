/*
 * Shows a centred XPopup dialog with a message, one button whose caption the caller supplies, and
 * a close image. XPopup inflates general_dialog and then calls onCreate, which binds both strings
 * and the handlers. The button calls the confirm listener, if any, and then closes the popup. The
 * image only closes it. Both closes depend on popupInfo.autoDismiss.
 */
package com.callenia.common_base.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.callenia.common_base.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class GeneralDialog extends CenterPopupView {
    private String mContent;
    private String btnName;
    private OnConfirmListener confirmListener;

    private TextView  tvContent;
    private TextView  tvBtn;
    private ImageView ivShutDown;

    public GeneralDialog(@NonNull Context context, String mContent, String btnName, OnConfirmListener confirmListener) {
        super(context);
        this.mContent = mContent;
        this.btnName = btnName;
        this.confirmListener = confirmListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.general_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvContent = findViewById(R.id.tv_content);
        tvBtn = findViewById(R.id.tv_btn);
        ivShutDown = findViewById(R.id.iv_shut_down);

        tvContent.setText(mContent);
        tvBtn.setText(btnName);
        tvBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null, and the button then only closes the popup; when it is
                // set, it runs before dismiss.
                if (confirmListener != null) confirmListener.onConfirm();
                if (popupInfo.autoDismiss) dismiss();
            }
        });
        ivShutDown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupInfo.autoDismiss) dismiss();
            }
        });
    }
}
