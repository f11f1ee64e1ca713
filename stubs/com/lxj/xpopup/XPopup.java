// Stand-in for XPopup (com.lxj.xpopup), written from the app's callers.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;

public class XPopup {

    public static class Builder {
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            dismissOnTouchOutside = dismiss;
            return this;
        }

        /** The popup with this builder's options, ready to show(). */
        public CenterPopupView asCustom(CenterPopupView popupView) {
            popupView.popupInfo.isDismissOnTouchOutside = dismissOnTouchOutside;
            return popupView;
        }
    }
}
