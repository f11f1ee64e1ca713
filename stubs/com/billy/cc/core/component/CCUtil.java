// Stand-in for the CC component library (com.billy.cc), written from the app's callers.
package com.billy.cc.core.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.Map;

public class CCUtil {

    /** Starts the activity from the call's context, with the call's params as intent extras. */
    public static void navigateTo(CC cc, Class<? extends Activity> clazz) {
        Context context = cc.getContext();
        Intent intent = new Intent(context, clazz);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        for (Map.Entry<String, Object> param : cc.getParams().entrySet()) {
            intent.putExtra(param.getKey(), (Serializable) param.getValue());
        }
        context.startActivity(intent);
    }

    /** A param navigateTo put in the activity's intent, with its own type; defaultValue if absent. */
    @SuppressWarnings("unchecked")
    public static <T> T getNavigateParam(Activity activity, String key, T defaultValue) {
        Object value = activity.getIntent().getSerializableExtra(key);
        return value == null ? defaultValue : (T) value;
    }
}
