/*
 * Shows a centred XPopup dialog inflated from general_choice_dialog1, with a message and three
 * clickable views. The open text calls the save callback, if one is set, and then closes the
 * popup; the close text and the image only close it. The constructor just keeps the message and
 * the callback. XPopup calls onCreate after inflation to bind the message and the handlers. Each
 * dismiss depends on popupInfo.autoDismiss, so clicks do nothing visible when that flag is false.
 */
package com.callenia.common_base.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.callenia.common_base.R;
import com.lxj.xpopup.core.CenterPopupView;

public class GeneralChoiceDialog1 extends CenterPopupView {
    public onSaveClickListener mOnSaveClickListener;
    private Context       context;
    private TextView           tvContentInfo;
    private TextView           tvOpen;
    private TextView           tvClose;
    private ImageView          ivShanChu;
    private String             mContent;

    public GeneralChoiceDialog1(@NonNull Context context, String mContent, onSaveClickListener mOnSaveClickListener) {
        super(context);
        this.context = context;
        this.mContent = mContent;
        this.mOnSaveClickListener = mOnSaveClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.general_choice_dialog1;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The lookups only work after super.onCreate, once the layout is in place, and the fields
        // remain null before the first show.
        ivShanChu = (ImageView) findViewById(R.id.iv_shan_chu);
        tvContentInfo = (TextView) findViewById(R.id.tv_content_info);
        tvClose = (TextView) findViewById(R.id.tv_close);
        tvOpen = (TextView) findViewById(R.id.tv_open);
        tvContentInfo.setText(mContent);
        tvOpen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, the open text only closes the popup.
                if (mOnSaveClickListener != null) {
                    mOnSaveClickListener.onSaveClickListener();
                }
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            }
        });
        tvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            }
        });
        ivShanChu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            }
        });
    }

    /**
     * The click handler reads the field when clicked, so replacing the listener here takes effect
     * even after the popup is created.
     */
    public void setSaveClickListener(onSaveClickListener mOnSaveClickListener) {
        this.mOnSaveClickListener = mOnSaveClickListener;
    }

    public interface onSaveClickListener {
        void onSaveClickListener();
    }
}
