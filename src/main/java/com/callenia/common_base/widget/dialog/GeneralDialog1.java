/*
 * Shows a centred XPopup result dialog with an icon chosen by type, a message, a button captioned
 * by the caller and a close image. XPopup inflates general_dialog1 and then calls onCreate, which
 * binds the strings, picks the icon and attaches the handlers. The button runs the optional
 * confirm listener before closing, the image only closes, and both closes obey
 * popupInfo.autoDismiss.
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

public class GeneralDialog1 extends CenterPopupView {
    private String          mContent;
    private String          btnName;
    /**
     * Only 0 selects the success icon; any other value, for example 1 or -1, selects the warning
     * icon.
     */
    private int             type;
    private OnConfirmListener confirmListener;

    private ImageView ivImg;
    private TextView  tvContent;
    private TextView  tvBtn;
    private ImageView ivShutDown;

    public GeneralDialog1(@NonNull Context context, int type, String mContent, String btnName, OnConfirmListener confirmListener) {
        super(context);
        this.type = type;
        this.mContent = mContent;
        this.btnName = btnName;
        this.confirmListener = confirmListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.general_dialog1;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        ivImg = findViewById(R.id.iv_img);
        tvContent = findViewById(R.id.tv_content);
        tvBtn = findViewById(R.id.tv_btn);
        ivShutDown = findViewById(R.id.iv_shut_down);

        tvContent.setText(mContent);
        tvBtn.setText(btnName);
        if (type == 0) {
            ivImg.setImageResource(R.mipmap.successful_img);
        } else {
            ivImg.setImageResource(R.mipmap.warning_img);
        }

        tvBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null, and the button then just closes the popup; when it is
                // set, it runs first, before dismiss.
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
