/*
 * Covers the shared framework pieces under Robolectric with a local ApiServer: error codes from
 * the server, the load-failure and retry state view, the upgrade screen and its download, the
 * module launcher, and the dialogs and base classes. setUp and tearDown give each test a new
 * server and clear Beta.initProcessName. The failure helper waits for a request and returns the
 * ParseException code. Countdown and Lazy subclass base classes that no app screen uses, so that
 * their timing and load rules can be checked.
 */
package com.callenia;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.billy.cc.core.component.CC;
import com.callenia.common_base.R;
import com.callenia.common_base.api.MainService;
import com.callenia.common_base.api.UserService;
import com.callenia.common_base.base.BaseCountDownActivity;
import com.callenia.common_base.base.BaseLazyFragment;
import com.callenia.common_base.base.BasePresenterJv;
import com.callenia.common_base.base.IModel;
import com.callenia.common_base.base.IPresenter;
import com.callenia.common_base.base.IView;
import com.callenia.common_base.hotfix.UpdateActivity;
import com.callenia.common_base.net.Url;
import com.callenia.common_base.widget.dialog.GeneralDialog;
import com.callenia.common_base.widget.dialog.GeneralDialog1;
import com.callenia.common_base.widget.dialog.HorizontalProgressBar;
import com.callenia.component_user.view.WeChatLoginActivity;
import com.callenia.stub.ApiServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.tencent.bugly.CrashModule;
import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.lib.tinker.Tinker;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import io.reactivex.observers.TestObserver;
import rxhttp.wrapper.exception.ParseException;

import static com.callenia.AppTestSupport.login;
import static com.callenia.AppTestSupport.startNext;
import static com.callenia.AppTestSupport.texts;
import static com.callenia.AppTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Server answers, state views, upgrade, module launcher and library pieces. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {
    /**
     * Started fresh for each test and stopped in tearDown.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        // Clears the process name that the upgrade test sets, so later tests start without it.
        Beta.initProcessName = null;
    }

    /**
     * Fires the CC action asynchronously; the caller picks up the screen with startNext.
     */
    private static void open(String component, String action) {
        CC.obtainBuilder(component).setActionName(action).build().callAsync();
    }

    private static String failure(TestObserver<?> call) throws InterruptedException {
        // Waits up to five seconds, then fails unless the call ended in a ParseException, whose
        // code is returned as text.
        call.await(5, TimeUnit.SECONDS);
        call.assertError(ParseException.class);
        return ((ParseException) call.errors().get(0)).getErrorCode();
    }

    @Test
    public void serverCodes() throws Exception {
        // With no user logged in, the check screen is opened and then closed.
        open("ComponentMain", "whowen://main/checkTheName");
        Activity screen = startNext();
        // An unauthorised answer starts the WeChat login screen.
        assertEquals(WeChatLoginActivity.class, startNext().getClass());
        waitUntil(screen::isFinishing);
        // 101 fails the request as well
        assertEquals("101", failure(MainService.getUserInfo().test()));
        assertEquals(WeChatLoginActivity.class, startNext().getClass());

        login("13800000018", "123456");
        assertEquals("13800000018", MainService.getUserInfo().blockingFirst().getMobile());

        open("ComponentMain", "whowen://main/checkTheName");
        Activity names = startNext();
        // After login, the server answers the VIP check with 102.
        TestObserver<String> vip = MainService.getCheckVip().test();
        assertEquals("102", failure(vip));
        String vipMessage = vip.errors().get(0).getMessage();
        // The 102 error message is shown on the open screen.
        waitUntil(() -> texts(names.getWindow().getDecorView()).contains(vipMessage));

        // A path under /v0 that the server does not serve gives 404 and a toast.
        Url.baseUrl = server.baseUrl() + "/v0";
        assertEquals("404", failure(MainService.getUserInfo().test()));
        waitUntil(() -> "接口异常".equals(ShadowToast.getTextOfLatestToast()));

        Url.baseUrl = server.baseUrl();
        // A failed login answer arrives as code 1 and leaves the open screen alone.
        assertEquals("1", failure(UserService.getLoginVerify("13800000018", "654321", "", "pwd", "x").test()));
        assertFalse(names.isFinishing());
    }

    @Test
    public void stateViewShowsErrorAndRetryReloads() throws Exception {
        login("13800000019", "123456");
        // Starting and then stopping a server yields an address where nothing listens, so requests
        // there fail.
        ApiServer gone = ApiServer.start();
        gone.stop();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(cm);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Each action opens a screen that loads data, and each is checked in turn.
        String[] actions = {"whowen://main/myOrder", "whowen://main/queryLog", "whowen://main/alternateNames",
                "whowen://main/checkTheName", "whowen://user/openVip"};
        for (String action : actions) {
            Url.baseUrl = gone.baseUrl();
            // Marks the device offline, along with pointing at the dead address.
            network.setActiveNetworkInfo(null);
            open(action.contains("user") ? "ComponentUser" : "ComponentMain", action);
            Activity screen = startNext();
            waitUntil(() -> screen.findViewById(R.id.ll_base_state).isShown());
            assertEquals(action, "加载失败", ((TextView) screen.findViewById(R.id.tv_base_state_info)).getText().toString());
            // pay (Alipay) with no plans loaded does nothing
            View pay = screen.findViewById(com.callenia.component_user.R.id.tv_pay_the_amount);
            if (pay != null) {
                screen.findViewById(com.callenia.component_user.R.id.rl_pay_treasure).performClick();
                pay.performClick();
            }

            Url.baseUrl = server.baseUrl();
            // Restores the real server and the saved network before retrying.
            network.setActiveNetworkInfo(online);
            screen.findViewById(R.id.tv_base_retry).performClick();
            // Right after the retry tap the loading view shows, before the answer arrives.
            assertTrue(action, screen.findViewById(R.id.ll_base_loading).isShown());
            // The state view is hidden once the reload succeeds.
            waitUntil(() -> screen.findViewById(R.id.nsv_state_view).getVisibility() == View.GONE);
        }
    }

    @Test
    public void upgradeOpensUpdateScreenAndDownloads() throws Exception {
        // Tinker and the crash module are already set up when the application starts; the Beta
        // module is not.
        assertTrue(Tinker.isTinkerInstalled() && CrashModule.getInstance().hasInitialized());
        // Bugly reads the process name from /proc, which this host lacks, so its Beta module skipped
        // init at start; name the process as Bugly sees it and init Beta as Bugly.init does.
        Beta.initProcessName = com.tencent.bugly.crashreport.common.info.a.n().h;
        // Beta is initialised by hand after the process name is set.
        Beta.init(RuntimeEnvironment.getApplication(), false);
        // An all-zero body of 300000 bytes, shown as 300000 / 1024 = 292.97KB on the screen.
        byte[] apk = new byte[300000];
        // A lowercase hex MD5, padded to 32 digits, that the download is checked against.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk)));
        HttpsServer files = apkServer(apk);
        // The port comes from the server, which was bound to port 0 so the system picked a free
        // one.
        String url = "https://localhost:" + files.getAddress().getPort() + "/a.apk";
        try {
            Beta.onUpgradeReceived("新版本", 1, "修复问题", 1L, 1, 2, "1.1", url, apk.length, md5, "", 0, 1, 0L, "u1", true, false, 0, "", 0L);
            Activity suggested = startNext();
            assertEquals(UpdateActivity.class, suggested.getClass());
            // The first upgrade shows a close button among its texts.
            assertEquals(Arrays.asList("新版本", "新版本大小：292.97KB", "修复问题", "立即更新", "以后再说"), texts(suggested.getWindow().getDecorView()));
            suggested.findViewById(R.id.tv_close).performClick();
            assertTrue(suggested.isFinishing());

            Beta.onUpgradeReceived("强制更新", 2, "必须更新", 2L, 1, 3, "1.2", url, apk.length, md5, "", 0, 1, 0L, "u2", true, false, 0, "", 0L);
            Activity forced = startNext();
            // The second upgrade hides the close button, so it can only be accepted.
            assertEquals(View.GONE, forced.findViewById(R.id.tv_close).getVisibility());
            // the first download fails (the server answers 404), which gives the button back
            forced.findViewById(R.id.tv_update).performClick();
            // The update button comes back once the first download fails.
            waitUntil(() -> forced.findViewById(R.id.tv_update).isShown());
            assertEquals("下载失败，请重试", ShadowToast.getTextOfLatestToast());
            forced.findViewById(R.id.tv_update).performClick();
            HorizontalProgressBar bar = forced.findViewById(R.id.progressBar);
            assertTrue(bar.isShown());
            // The second download completes, fills the progress bar to 100 and closes the screen.
            waitUntil(forced::isFinishing);
            assertEquals(100f, bar.getCurrentProgress(), 0.01f);
        } finally {
            // Stops the file server even when an assertion fails.
            files.stop(0);
        }
    }

    /**
     * An HTTPS file server on loopback (Bugly downloads over HTTPS only) with a throwaway key. It
     * answers the first request with 404.
     */
    private static HttpsServer apkServer(byte[] apk) throws Exception {
        // Only the name is kept; the file is deleted so that keytool creates the keystore instead
        // of finding an empty file.
        File keys = File.createTempFile("tls", ".p12");
        keys.delete();
        // Makes an RSA key for localhost, valid for two days, and waits for keytool to exit.
        new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", keys.getPath(),
                "-storepass", "secret", "-keyalg", "RSA", "-dname", "CN=localhost", "-validity", "2").start().waitFor();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keys)) {
            store.load(in, "secret".toCharArray());
        }
        // The key is in memory now, so the file is removed.
        keys.delete();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, "secret".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        // Server side only: null trust managers and a null random source take the defaults.
        tls.init(kmf.getKeyManagers(), null, null);
        // Loopback at port 0 with backlog 0, which uses the system default.
        HttpsServer files = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // An AtomicInteger, because the handler runs on server threads while the test thread
        // waits.
        AtomicInteger requests = new AtomicInteger();
        files.setHttpsConfigurator(new HttpsConfigurator(tls));
        files.createContext("/", ex -> {
            // answers after a moment, as a real server does: the screen adds its download
            // listener only once the download has started
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // getAndIncrement returns 0 only for the first request, so exactly one 404 is sent.
            if (requests.getAndIncrement() == 0) {
                // A length of -1 sends no body.
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            // Later requests get the whole body with its exact length.
            ex.sendResponseHeaders(200, apk.length);
            ex.getResponseBody().write(apk);
            ex.close();
        });
        files.start();
        return files;
    }

    @Test
    public void moduleLauncherAsksStorageAndLogsDevice() throws Exception {
        Activity launcher = Robolectric.buildActivity(com.callenia.component_main.MainActivity.class).setup().get();
        // On start, the launcher asks for both storage permissions in this order.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(launcher).getLastRequestedPermission().requestedPermissions);
        // The first log line under the tag json is a JSON array with two entries.
        assertEquals(2, new JSONArray(ShadowLog.getLogsForTag("json").get(0).msg).length());
        launcher.onBackPressed();
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void libraryPieces() {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        boolean[] confirmed = {false};
        // The lambda sets a flag so the test can see that the confirm callback ran.
        GeneralDialog dialog = new GeneralDialog(host, "已保存", "知道了", () -> confirmed[0] = true);
        dialog.show();
        assertEquals(Arrays.asList("已保存", "知道了"), texts(dialog));
        dialog.findViewById(R.id.tv_btn).performClick();
        assertTrue(confirmed[0]);
        // A null parent shows that the button also took the dialog off the screen.
        assertNull(dialog.getParent());
        for (int type = 0; type < 2; type++) {
            GeneralDialog1 result = new GeneralDialog1(host, type, "支付结果", "确定", null);
            result.show();
            assertEquals(Arrays.asList("支付结果", "确定"), texts(result));
            // Type 0 shows the success image; type 1 shows the warning image.
            assertEquals(type == 0 ? R.mipmap.successful_img : R.mipmap.warning_img,
                    shadowOf(((ImageView) result.findViewById(R.id.iv_img)).getDrawable()).getCreatedFromResId());
            result.findViewById(R.id.iv_shut_down).performClick();
            assertNull(result.getParent());
        }

        Countdown countdown = Robolectric.buildActivity(Countdown.class).setup().get();
        // Four one-second steps cover the three-second countdown and its finish.
        for (int i = 0; i < 4; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // Ticks report the seconds left, 3, 2 and 1, and none for 0.
        assertEquals(Arrays.asList(3L, 2L, 1L), countdown.ticks);
        assertTrue(countdown.isFinishing());

        Lazy lazy = new Lazy();
        // Marked invisible before it is added, so adding it loads nothing.
        lazy.setUserVisibleHint(false);
        ((FragmentActivity) host).getSupportFragmentManager().beginTransaction().add(android.R.id.content, lazy).commitNow();
        assertEquals(0, lazy.loads);
        lazy.setUserVisibleHint(true);
        lazy.setUserVisibleHint(false);
        lazy.setUserVisibleHint(true);
        // Becoming visible a second time does not load again, so the count stays at 1.
        assertEquals(1, lazy.loads);
    }

    /** No app screen extends BaseCountDownActivity: a three-second countdown that closes itself. */
    public static class Countdown extends BaseCountDownActivity<Countdown, Countdown.Presenter> implements IView {
        /**
         * Filled by onSecondTick, one entry per tick.
         */
        final List<Long> ticks = new ArrayList<>();

        static class Presenter extends BasePresenterJv<Countdown, IModel> implements IPresenter<Countdown> {
            @Override protected IModel createModel() { return null; }
        }

        @Override
        protected TimeCount createTimeCount() {
            // A 3000 ms count with 1000 ms steps, started here before it is returned.
            TimeCount count = new TimeCount(3000, 1000);
            count.start();
            return count;
        }

        @Override protected void onSecondTick(long second) { ticks.add(second); }
        @Override protected void onCountDownFinish() { finish(); }

        @Override protected int getContentViewId() { return R.layout.general_dialog; }
        @Override protected void initView(Bundle savedInstanceState) { }
        @Override protected void initListener() { }
        @Override protected void refreshData() { }
        @Override public void onBackActivity() { }
        @Override public Countdown createView() { return this; }
        @Override public Presenter createPresenter() { return new Presenter(); }
    }

    /** No app fragment extends BaseLazyFragment: counts its lazy loads. */
    public static class Lazy extends BaseLazyFragment {
        /**
         * Raised by each onLazyLoad call.
         */
        int loads;

        @Override protected void onLazyLoad() { loads++; }

        @Override protected int getLayoutId() { return R.layout.general_dialog; }
        @Override protected void init(Bundle savedInstanceState) { }
        @Override protected void initView(View view, Bundle savedInstanceState) { }
        @Override protected void initListener() { }
        @Override protected void refreshData() { }
        @Override public void onBackActivity() { }
        @Override public void initImmersionBar() { }
    }
}
