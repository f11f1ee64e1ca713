/*
 * Tests single pages reached through CC router calls, against a stub server started for each test,
 * logging in only where a page needs a session. Web pages are checked through the shadow WebView's
 * last loaded URL, extra headers and JavaScript interfaces. The bridge is driven by handing
 * messages to the WVJBInterface object. open and startNext create the started activity, while
 * nextIntent only takes the started intent and returns null when none was started.
 */
package com.callenia;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.billy.cc.core.component.CC;
import com.callenia.common_base.global.GlobalModel;
import com.callenia.common_base.model.usermodel.TheQueryBean;
import com.callenia.component_jsbridge.view.WebViewActivity;
import com.callenia.component_main.R;
import com.callenia.component_main.adapter.TheQueryAdapter;
import com.callenia.component_main.view.CheckTheNameActivity;
import com.callenia.component_main.view.MainActivity;
import com.callenia.component_main.view.QueryLogActivity;
import com.callenia.component_user.view.WeChatLoginActivity;
import com.callenia.stub.ApiServer;
import com.gzsll.jsbridge.WVJBWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.callenia.AppTestSupport.login;
import static com.callenia.AppTestSupport.startNext;
import static com.callenia.AppTestSupport.texts;
import static com.callenia.AppTestSupport.token;
import static com.callenia.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About, account cancellation, article details, the web page and the router. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    /**
     * Used for the shadow application's queue of started activities and for the user model lookup.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Activity open(String component, String action) {
        // callAsync returns at once; startNext then yields the activity the call started.
        CC.obtainBuilder(component).setActionName(action).build().callAsync();
        return startNext();
    }

    private static ShadowWebView web(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.web_view));
    }

    private static void js(Activity page, String handler, String data) {
        WVJBWebView.BridgeInterface bridge = (WVJBWebView.BridgeInterface) web(page).getJavascriptInterface("WVJBInterface");
        // data is spliced in unquoted, so it must be valid JSON such as an object; the fixed
        // callback id is enough for one call.
        bridge.notice("{\"handlerName\":\"" + handler + "\",\"data\":" + data + ",\"callbackId\":\"cb_1\"}");
        // Idling lets the handler's work on the main thread run before any assertions.
        ShadowLooper.idleMainLooper();
    }

    private Intent nextIntent() {
        // Idling first lets a routed call start its activity; the result is null when nothing
        // started.
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aboutShowsVersionChecksUpgradeAndOpensDocuments() {
        Activity about = open("ComponentMain", "whowen://main/aboutTheSoftware");
        // The version line is searched for among all the texts in the window.
        assertTrue(texts(about.getWindow().getDecorView()).contains("名鉴 Version1.0.0"));
        about.findViewById(R.id.rl_version_number).performClick();
        // Tapping the version row reports that no update exists.
        assertEquals("暂无更新", ShadowToast.getTextOfLatestToast());
        about.findViewById(R.id.rl_user_agreement).performClick();
        // The agreement and privacy rows each open the web page at the matching document address.
        assertEquals("https://www.namecheck.example/intro/agreement?showtitle=true", web(startNext()).getLastLoadedUrl());
        about.findViewById(R.id.rl_privacy_policy).performClick();
        assertEquals("https://www.namecheck.example/intro/secrecy?showtitle=true", web(startNext()).getLastLoadedUrl());
    }

    @Test
    public void cancelAccountEndsTheAccountAndOpensWeChatLogin() throws Exception {
        // The token from before the cancellation is kept so the server can be probed with it
        // afterwards.
        String oldToken = login("13800000011", "123456");
        Activity page = open("ComponentMain", "whowen://main/theCancellationOfTheAccount");
        page.findViewById(R.id.tv_applies_for_the_cancellation).performClick();
        // Cancellation only happens after the confirm button of an alert is pressed.
        page.findViewById(R.id.tv_base_alert_confirm).performClick();
        // Afterwards the login screen opens, the stored token is empty and no user model remains.
        assertTrue(startNext() instanceof WeChatLoginActivity);
        assertEquals("", token());
        assertNull(GlobalModel.getInstance().getUserModel(app));
        // A raw request with the old token in its header shows that the server now answers it with
        // code 101.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/user/info").openConnection();
        c.setRequestProperty("token", oldToken);
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":101"));
    }

    @Test
    public void articleDetailsShowTheArticleAndTakeOneLikePerVisit() {
        login("13800000012", "123456");
        // The article id, 5, is passed as a query parameter of the action.
        CC.obtainBuilder("ComponentApp").setActionName("whowen://main/experienceInDetails?id=5").build().callAsync();
        Activity page = startNext();
        TextView likes = page.findViewById(R.id.tv_zan_number);
        // The like count comes from the server, so the test waits for it.
        waitUntil(() -> likes.getText().toString().equals("7人觉得很赞"));
        assertEquals("起名知识", ((TextView) page.findViewById(R.id.tv_title_name)).getText().toString());
        assertEquals("用地名起名好不好", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(shadowOf((WebView) page.findViewById(R.id.tv_info)).getLastLoadDataWithBaseURL().data.contains("行政区划可作字号的一部分"));
        page.findViewById(R.id.iv_give_a_like).performClick();
        waitUntil(() -> likes.getText().toString().equals("8人觉得很赞"));
        // A second tap in the same visit is not counted: reopening the article still shows eight.
        page.findViewById(R.id.iv_give_a_like).performClick();
        CC.obtainBuilder("ComponentApp").setActionName("whowen://main/experienceInDetails?id=5").build().callAsync();
        TextView again = startNext().findViewById(R.id.tv_zan_number);
        waitUntil(() -> again.getText().toString().equals("8人觉得很赞"));
    }

    @Test
    public void webPageLoadsWithTokenAndAnswersTheBridge() throws Exception {
        String token = login("13800000013", "123456");
        // The main activity is built directly; its query list is the one at rv_name_list.
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = main.findViewById(R.id.rv_name_list);
        waitUntil(() -> rv.getAdapter() instanceof TheQueryAdapter && ((TheQueryAdapter) rv.getAdapter()).getData().size() > 0);
        // Laying the list out at 1080 by 4000 gives its rows view holders; position 1 is the first
        // data item, at index 0.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity page = startNext();
        TheQueryBean first = ((TheQueryAdapter) rv.getAdapter()).getData().get(0);
        // The loaded address appends platform, app and version parameters, and the token is sent
        // as a header.
        assertEquals("https://www.app-site.example/article/" + first.theQueryAllBean.getId() + "?showtitle=true&platform=android&app=1&version=1.0.0",
                web(page).getLastLoadedUrl());
        assertEquals(token, web(page).getLastAdditionalHttpHeaders().get("token"));
        // For an https page the title bar is shown.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_title).getVisibility());
        // a page with the bridge loads no plain-http scripts
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) page.findViewById(R.id.web_view)).getSettings().getMixedContentMode());

        Object android = web(page).getJavascriptInterface("android");
        // sendLikeNum is looked up as a declared method and made accessible, then called with 99
        // as the page would call it.
        Method sendLikeNum = android.getClass().getDeclaredMethod("sendLikeNum", int.class);
        sendLikeNum.setAccessible(true);
        sendLikeNum.invoke(android, 99);
        ShadowLooper.idleMainLooper();
        // Laying out again rebinds the rows, so the new count shows up in the list's texts.
        rv.layout(0, 0, 1080, 4000);
        assertEquals(99, first.theQueryAllBean.getLike());
        assertTrue(texts(rv).contains("99人觉得很赞"));

        // Bridge handlers: openNativeUrl routes its uri to a native screen, login opens the login
        // screen, and back finishes the page.
        js(page, "openNativeUrl", "{\"uri\":\"whowen://main/checkTheName\"}");
        assertEquals(CheckTheNameActivity.class.getName(), nextIntent().getComponent().getClassName());
        js(page, "login", "{}");
        assertEquals(WeChatLoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        js(page, "back", "{}");
        assertTrue(page.isFinishing());
    }

    @Test
    public void routerOpensEachComponentAndLogsAroundTheCall() {
        // Clears earlier logs so only this test's interceptor output is checked.
        ShadowLog.clear();
        assertTrue(open("ComponentApp", "whowen://main/checkTheName") instanceof CheckTheNameActivity);
        Activity login = open("ComponentApp", "whowen://login?from=web");
        assertTrue(login instanceof WeChatLoginActivity);
        // The query pair from is copied into the started activity's extras.
        assertEquals("web", login.getIntent().getStringExtra("from"));
        // A web address opens the web page at that address.
        Activity page = open("ComponentApp", "https://www.app-site.example/intro/service");
        assertEquals("https://www.app-site.example/intro/service", web(page).getLastLoadedUrl());
        // All LogInterceptor messages are joined so the before and after entries can be searched
        // together.
        String logs = ShadowLog.getLogsForTag("LogInterceptor").stream().map(l -> l.msg).reduce("", String::concat);
        assertTrue(logs.contains("log before:CC{") && logs.contains("action=https://www.app-site.example/intro/service"));
        assertTrue(logs.contains("log after:"));
    }

    @Test
    public void routerParsesQueryPairsAndForwardsByHostAndScheme() {
        // the forwarded call's result comes back; a pair without '=' is a flag
        assertTrue(CC.obtainBuilder("ComponentApp").setActionName("whowen://main/queryLog?page=2&all&tab=log").build().call().isSuccess());
        Intent main = nextIntent();
        assertEquals(QueryLogActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("2", main.getStringExtra("page"));
        assertEquals("log", main.getStringExtra("tab"));
        assertEquals("", main.getStringExtra("all"));

        // An action this router does not handle fails and starts nothing.
        assertFalse(CC.obtainBuilder("ComponentApp").setActionName("whowen://user/openVip").build().call().isSuccess());
        assertNull(nextIntent());

        // A plain http address still opens the web page, with the url extra set and the title bar
        // gone.
        Activity http = open("ComponentApp", "http://www.app-site.example/plain");
        assertEquals("http://www.app-site.example/plain", http.getIntent().getStringExtra("url"));
        assertEquals(View.GONE, http.findViewById(R.id.rl_title).getVisibility());

        // ComponentMain does not open web addresses; of the two components, only ComponentApp
        // forwards them.
        CC.obtainBuilder("ComponentMain").setActionName("https://www.app-site.example/plain").build().call();
        assertNull(nextIntent());
    }
}
