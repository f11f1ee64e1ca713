// Stand-in for commonutil's AppToastMgr, written from the app's callers: short toasts.
package com.jingewenku.abrahamcaijin.commonutil;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class AppToastMgr {
    public static void Toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** A short toast in the middle of the screen. */
    public static void ToastShortCenter(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
