// Stand-in for commonutil's AppApplicationMgr, written from the app's callers: the app's version name.
package com.jingewenku.abrahamcaijin.commonutil;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppApplicationMgr {
    /** versionName from the manifest, or null when the package can't be read. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
