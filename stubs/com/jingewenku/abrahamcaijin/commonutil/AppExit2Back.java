// Stand-in for commonutil's AppExit2Back, written from the app's callers: press back twice within 2 s to leave.
package com.jingewenku.abrahamcaijin.commonutil;

import android.app.Activity;
import android.os.SystemClock;
import android.widget.Toast;

public class AppExit2Back {
    private static long lastPress = -1;

    /** The first press shows a hint; a second one within 2 s finishes the activity. */
    public static void exitApp(Activity activity) {
        long now = SystemClock.uptimeMillis();
        if (lastPress >= 0 && now - lastPress < 2000) {
            lastPress = -1;
            activity.finish();
        } else {
            lastPress = now;
            Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        }
    }
}
