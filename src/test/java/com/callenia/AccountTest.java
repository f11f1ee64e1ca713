/*
 * Drives the user screens end to end under Robolectric against a local ApiServer. setUp points the
 * app at the server before each test, and tearDown stops it. Screens are opened through CC
 * component actions. startNext creates whatever activity the app asked for, and next only reads
 * the started intent. The row and selected helpers force a RecyclerView layout so that view
 * holders exist before a row is read.
 */
package com.callenia;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.billy.cc.core.component.CC;
import com.callenia.common_base.api.MainService;
import com.callenia.common_base.api.UserService;
import com.callenia.common_base.global.GlobalModel;
import com.callenia.common_base.global.UserModel;
import com.callenia.common_base.model.usermodel.MyOrderBean;
import com.callenia.component_main.view.MainActivity;
import com.callenia.component_user.R;
import com.callenia.component_user.view.ToLoginActivity;
import com.callenia.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static com.callenia.AppTestSupport.login;
import static com.callenia.AppTestSupport.settle;
import static com.callenia.AppTestSupport.startNext;
import static com.callenia.AppTestSupport.texts;
import static com.callenia.AppTestSupport.token;
import static com.callenia.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final String MOBILE = "13800000000";
    /**
     * The Robolectric application, whose shadow records started activities and granted
     * permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // Also sets Url.baseUrl to this server, so each test's requests reach a fresh server.
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void weChatLoginScreenAsksPermissionAndOpensLoginAndDocuments() {
        // The WeChat login screen is reached only through the CC action, so startNext picks up the
        // intent that the call produced.
        CC.obtainBuilder("ComponentUser").setActionName("whowen://user/weChatLogin").build().callAsync();
        Activity weChat = startNext();
        weChat.findViewById(R.id.ll_wechat_login).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(weChat).getLastRequestedPermission();
        // The click asks for exactly one permission; a list compare also catches extra ones.
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE), Arrays.asList(request.requestedPermissions));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Granting in the shadow alone does not resume the login; the result callback has to be
        // delivered by hand.
        weChat.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The host has no WeChat installed, so the granted login stops at this toast.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());

        weChat.findViewById(R.id.ll_to_login).performClick();
        // next consumes each started intent, so the three checks each see the intent from their
        // own click.
        assertEquals(ToLoginActivity.class.getName(), next().getComponent().getClassName());
        weChat.findViewById(R.id.tv_agreement).performClick();
        assertEquals("https://www.app.example/intro/agreement?showtitle=true", next().getStringExtra("url"));
        weChat.findViewById(R.id.tv_privacy_policy).performClick();
        assertEquals("https://www.app.example/intro/secrecy?showtitle=true", next().getStringExtra("url"));
    }

    @Test
    public void passwordLoginStoresUserOpensMainAndClosesOthers() {
        // Built first so the test can check that a successful login finishes this screen too.
        Activity weChat = Robolectric.buildActivity(com.callenia.component_user.view.WeChatLoginActivity.class).setup().get();
        CC.obtainBuilder("ComponentUser").setActionName("whowen://user/toLogin").build().callAsync();
        Activity login = startNext();
        tapLogin(login, MOBILE, "secret");
        // Forgets anything started before the permission grant, so next() sees only what the login
        // starts.
        shadowOf(app).clearNextStartedActivities();
        // the login waits for READ_PHONE_STATE, granted here as a person would
        ShadowActivity.PermissionsRequest request = shadowOf(login).getLastRequestedPermission();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        login.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The isNew extra comes back from the intent as a boxed Integer equal to 1.
        assertEquals(1, main.getSerializableExtra("isNew"));
        waitUntil(() -> login.isFinishing() && weChat.isFinishing());
        // Gives any late second start a second to appear before checking that none came.
        settle();
        assertNull("the main screen opens once", shadowOf(app).peekNextStartedActivity());
        assertTrue(token().length() > 0);
        // The stored token and the in-memory user model must agree.
        assertEquals(token(), GlobalModel.getInstance().getUserModel(app).getToken());
        // Asks the server for the user with the new token, proving the login reached it.
        assertEquals(MOBILE, MainService.getUserInfo().blockingFirst().getMobile());
    }

    @Test
    public void loginRefusesEmptyFieldsAndShortAccounts() {
        // Granted up front so that only the field checks can stop the login.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<ToLoginActivity> controller = Robolectric.buildActivity(ToLoginActivity.class).setup();
        // A whitespace-only account is rejected as empty, just as an empty one would be.
        tapLogin(controller.get(), "   ", "secret");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        tapLogin(controller.get(), MOBILE, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Ten digits against the eleven of MOBILE is rejected as a wrong account.
        tapLogin(controller.get(), "1380000000", "secret");
        assertEquals("请输入正确的账号", ShadowToast.getTextOfLatestToast());
        // Lets any request the clicks might have sent come back before checking that nothing was
        // stored or started.
        settle();
        assertEquals("", token());
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void openVipShowsPlansAndPaysThroughServerOrderAndAlipay() {
        login(MOBILE, "secret");
        Activity vip = openVip();
        RecyclerView plans = vip.findViewById(R.id.rv_service_list);
        assertTrue(texts(plans).containsAll(Arrays.asList("月度会员", "￥30.00", "季度会员", "￥78.00", "年度会员", "超值", "￥198.00")));
        // The first plan starts selected.
        assertTrue(selected(plans, 0) && !selected(plans, 1) && !selected(plans, 2));
        TextView pay = vip.findViewById(R.id.tv_pay_the_amount);
        // The button shows the price of the selected plan, 30.00 for the first one.
        assertEquals("支付30.00元开通", pay.getText().toString());

        pay.performClick();
        // WeChat pay is the default choice; with no WeChat installed it stops at this toast before
        // any order.
        assertEquals("你还没有安装微信！！！", ShadowToast.getTextOfLatestToast());

        // The real SDK answers 5000 here (its guard against a second pay within 3 s of boot, as
        // Robolectric's clock is young), before any network: "other" gives the failure dialog.
        vip.findViewById(R.id.rl_pay_treasure).performClick();
        pay.performClick();
        waitUntil(() -> texts(vip.getWindow().getDecorView()).contains("支付失败，请重新购买！"));
        // The failed Alipay attempt still leaves one order on the server, with status 0.
        List<MyOrderBean> orders = MainService.getOrderList(1).blockingFirst();
        assertEquals(1, orders.size());
        MyOrderBean order = orders.get(0);
        assertEquals(Arrays.asList("支付宝", "月度会员", "30.00", 0), Arrays.asList(order.getPayment(), order.getMealname(), order.getAmount(), order.getStatus()));
    }

    @Test
    public void tappingAPlanMovesTheSelectionAndThePrice() {
        login(MOBILE, "secret");
        Activity vip = openVip();
        RecyclerView plans = vip.findViewById(R.id.rv_service_list);
        // Selection moves to the tapped row and leaves the first row unselected.
        row(plans, 2).performClick();
        assertTrue(!selected(plans, 0) && selected(plans, 2));
        row(plans, 1).performClick();
        assertTrue(!selected(plans, 0) && selected(plans, 1) && !selected(plans, 2));
        // Tapping the selected row again keeps it selected, so the price stays at the second
        // plan's 78.00.
        row(plans, 1).performClick();
        assertTrue(selected(plans, 1));
        assertEquals("支付78.00元开通", ((TextView) vip.findViewById(R.id.tv_pay_the_amount)).getText().toString());
    }

    @Test
    public void myOrdersShowTimePaymentPlanAmountAndStatus() {
        login(MOBILE, "secret");
        // Creates one order for each payment method directly through the services, without the VIP
        // screen.
        UserService.orderAliPay("1", "alipay").blockingFirst();
        UserService.orderToWeChatPay("2", "wxpay").blockingFirst();
        CC.obtainBuilder("ComponentMain").setActionName("whowen://main/myOrder").build().callAsync();
        Activity orders = startNext();
        RecyclerView list = orders.findViewById(R.id.rv_name_list);
        // The list fills after the server answers, so the test waits for both rows.
        waitUntil(() -> list.getAdapter().getItemCount() >= 2);
        // The rows show today's date, so the expected text is built with the same format at run
        // time.
        String paid = "支付时间：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The later WeChat order is listed first.
        assertEquals(Arrays.asList(paid, "失败", "微信", "季度会员", "￥78.00"), texts(row(list, 0)));
        assertEquals(Arrays.asList(paid, "失败", "支付宝", "月度会员", "￥30.00"), texts(row(list, 1)));
        // Each payment name has its own text colour, which identifies the row's payment.
        assertEquals(Color.parseColor("#42AE3E"), ((TextView) row(list, 0).findViewById(R.id.tv_pay_name)).getCurrentTextColor());
        assertEquals(Color.parseColor("#1777FF"), ((TextView) row(list, 1).findViewById(R.id.tv_pay_name)).getCurrentTextColor());
    }

    @Test
    public void loggedInUserIsReadBackFromItsFileAfterRestart() throws Exception {
        String token = login(MOBILE, "secret");
        UserModel inMemory = GlobalModel.getInstance().getUserModel(app);
        // a new process starts with a new GlobalModel, holding no user
        Constructor<GlobalModel> fresh = GlobalModel.class.getDeclaredConstructor();
        fresh.setAccessible(true);
        UserModel readBack = fresh.newInstance().getUserModel(app);
        // A different object shows that the user was read from storage, not taken from memory.
        assertNotSame(inMemory, readBack);
        assertEquals(token, readBack.getToken());
        assertEquals(1, readBack.getIsNew());
    }

    /**
     * Fills both fields and taps login; it does not wait for any answer.
     */
    private static void tapLogin(Activity login, String account, String password) {
        ((EditText) login.findViewById(R.id.rt_enter_account)).setText(account);
        ((EditText) login.findViewById(R.id.rt_enter_password)).setText(password);
        login.findViewById(R.id.tv_the_login).performClick();
    }

    /**
     * Unlike startNext, this returns the intent without creating the activity.
     */
    private Intent next() {
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Opens the VIP screen and waits until its plan list has an adapter.
     */
    private static Activity openVip() {
        CC.obtainBuilder("ComponentUser").setActionName("whowen://user/openVip").build().callAsync();
        Activity vip = startNext();
        RecyclerView plans = vip.findViewById(R.id.rv_service_list);
        waitUntil(() -> plans.getAdapter() != null);
        // Forces a layout of the first row, which fails at once when no plan was bound.
        row(plans, 0);
        return vip;
    }

    private static View row(RecyclerView list, int position) {
        // RecyclerView makes view holders only while it lays out, so the list is measured and laid
        // out at 1080 by 1920 first; a row not laid out returns null, and reading itemView then
        // throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean selected(RecyclerView plans, int position) {
        // A plan counts as selected when its label image is visible.
        return row(plans, position).findViewById(R.id.iv_label).getVisibility() == View.VISIBLE;
    }
}
