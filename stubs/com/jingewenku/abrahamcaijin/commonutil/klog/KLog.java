// Stand-in for commonutil's KLog, written from the app's callers: logging through android.util.Log.
package com.jingewenku.abrahamcaijin.commonutil.klog;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KLog {
    private static final String TAG = "KLog";

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object... objects) {
        StringBuilder sb = new StringBuilder();
        for (Object o : objects) {
            sb.append(sb.length() == 0 ? "" : " ").append(o);
        }
        Log.e(tag, sb.toString());
    }

    /** Logs json indented; text that is not JSON is logged as it is. */
    public static void json(String tag, String json) {
        String text = json;
        try {
            String t = json.trim();
            if (t.startsWith("{")) {
                text = new JSONObject(t).toString(4);
            } else if (t.startsWith("[")) {
                text = new JSONArray(t).toString(4);
            }
        } catch (JSONException e) {
            // not JSON: keep the text
        }
        Log.d(tag, text);
    }
}
