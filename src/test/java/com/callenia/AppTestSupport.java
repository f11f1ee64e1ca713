package com.callenia;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.widget.EditText;

import com.callenia.common_base.constant.SPConstant;
import com.callenia.common_base.net.Url;
import com.callenia.component_user.R;
import com.callenia.component_user.view.ToLoginActivity;
import com.jingewenku.abrahamcaijin.commonutil.AppSharePreferenceMgr;
import com.callenia.stub.ApiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests and the start example share: the API server stand-in on loopback, waiting for
 * answers that arrive on the main looper, and reading a screen as a person would.
 */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    public static ApiServer startServer() throws Exception {
        ApiServer server = ApiServer.start();
        Url.baseUrl = server.baseUrl();
        return server;
    }

    /**
     * Logs in through the password login screen, as a person would, and forgets the screens that
     * the login started. Returns the stored token.
     */
    public static String login(String mobile, String password) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity login = Robolectric.buildActivity(ToLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.rt_enter_account)).setText(mobile);
        ((EditText) login.findViewById(R.id.rt_enter_password)).setText(password);
        login.findViewById(R.id.tv_the_login).performClick();
        waitUntil(() -> !"".equals(token()));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return token();
    }

    public static String token() {
        return (String) AppSharePreferenceMgr.get(RuntimeEnvironment.getApplication(), SPConstant.USER_TOKEN, "");
    }

    /** Runs the main looper until the condition holds; fails after five seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Gives any request under way a second to come back. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** The activity that the app asked to start next (from any context), created and shown. */
    public static Activity startNext() {
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the shown TextViews, in screen order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
