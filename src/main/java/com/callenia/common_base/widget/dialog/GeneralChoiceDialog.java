/*
 * Shows a centred XPopup dialog with a message and three clickable views. The open text runs a
 * save callback and then closes the popup, while the close text and the image only close it. The
 * constructor only stores the message and the callback. XPopup inflates the layout named by
 * getImplLayoutId and then calls onCreate, which finds the views, fills in the message and
 * attaches the handlers. Every close is gated by popupInfo.autoDismiss, so with that flag off
 * these clicks leave the popup open.
 */
package com.callenia.common_base.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.callenia.common_base.R;
import com.lxj.xpopup.core.CenterPopupView;

public class GeneralChoiceDialog extends CenterPopupView {
    public  onSaveClickListener mOnSaveClickListener;
    private Context       context;
    private TextView           tvContentInfo;
    private TextView           tvOpen;
    private TextView           tvClose;
    private ImageView          ivShanChu;
    private String             mContent;

    public GeneralChoiceDialog(@NonNull Context context, String mContent, onSaveClickListener mOnSaveClickListener) {
        super(context);
        this.context = context;
        this.mContent = mContent;
        this.mOnSaveClickListener = mOnSaveClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.general_choice_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // These views exist only after the layout is inflated and onCreate runs, so the fields
        // stay null until the popup is first shown.
        ivShanChu = (ImageView) findViewById(R.id.iv_shan_chu);
        tvContentInfo = (TextView) findViewById(R.id.tv_content_info);
        tvClose = (TextView) findViewById(R.id.tv_close);
        tvOpen = (TextView) findViewById(R.id.tv_open);
        tvContentInfo.setText(mContent);
        tvOpen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback is allowed, and the open text then behaves like the close
                // controls.
                if (mOnSaveClickListener != null) {
                    mOnSaveClickListener.onSaveClickListener();
                }
                // The callback runs before dismiss, so it acts while the popup is still on screen.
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
     * The handler reads this field at click time, so a listener set here after construction is the
     * one that runs.
     */
    public void setSaveClickListener(onSaveClickListener mOnSaveClickListener) {
        this.mOnSaveClickListener = mOnSaveClickListener;
    }

    public interface onSaveClickListener {
        void onSaveClickListener();
    }
}
