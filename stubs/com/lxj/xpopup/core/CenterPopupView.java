// Stand-in for XPopup (com.lxj.xpopup), written from the app's callers.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A popup shown over its Activity's content: a dimmed full-screen layer with the layout of
 * getImplLayoutId() in its centre. The context must be the Activity.
 */
public abstract class CenterPopupView extends FrameLayout {
    public final PopupInfo popupInfo = new PopupInfo();
    private boolean created;

    public CenterPopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupInfo.isDismissOnTouchOutside) dismiss();
            }
        });
    }

    protected abstract int getImplLayoutId();

    /** Called once, after the layout is inflated on the first show(). */
    protected void onCreate() {
    }

    public CenterPopupView show() {
        if (!created) {
            created = true;
            View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            ((LayoutParams) content.getLayoutParams()).gravity = Gravity.CENTER;
            content.setClickable(true); // taps on the popup itself are not taps outside
            addView(content);
            onCreate();
        }
        if (getParent() == null) {
            ViewGroup root = ((Activity) getContext()).findViewById(android.R.id.content);
            root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public static class PopupInfo {
        /** Whether the dialogs' own buttons close the popup. */
        public boolean autoDismiss = true;
        public boolean isDismissOnTouchOutside = true;
    }
}
