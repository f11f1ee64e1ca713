/*
 * Drives the main activity's three tabs under Robolectric against a stub API server. setUp starts
 * the server and logs in with a fixed mobile number before the activity is built. Tests click
 * views, wait for asynchronous loads, and check which screen was opened by reading the
 * application's queue of started activities, taking one intent per next() call. Helpers find tab
 * fragments in the support fragment manager, lay lists out at a fixed size so their rows get view
 * holders, and run pull-to-refresh while letting the looper clock advance. The fields are shared
 * within a test, and main must be re-read from the controller after a recreate.
 */
package com.callenia;

import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.callenia.common_base.base.BaseJavaFragment;
import com.callenia.common_base.event.MessageEvent;
import com.callenia.common_base.global.GlobalModel;
import com.callenia.component_main.R;
import com.callenia.component_main.view.ExperienceFragment;
import com.callenia.component_main.view.MainActivity;
import com.callenia.component_main.view.TheQueryFragment;
import com.callenia.component_main.view.UserFragment;
import com.callenia.stub.ApiServer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import static com.callenia.AppTestSupport.texts;
import static com.callenia.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Used to log in and to make the user VIP through the server, and it is the name the user tab
     * is expected to show.
     */
    private static final String MOBILE = "13800000000";
    private ApiServer server;
    /**
     * Session token from login; article links on the articles tab must end with it.
     */
    private String token;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The server and login come first, so the activity's setup already finds a session in
        // place.
        server = AppTestSupport.startServer();
        token = AppTestSupport.login(MOBILE, "123456");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void tearDown() {
        // Each test starts its own server in setUp, so each one is stopped here.
        server.stop();
    }

    @Test
    public void threeTabs() {
        // At start the query tab is the one not hidden; assertShown checks all three tabs each
        // time.
        assertShown(TheQueryFragment.class);
        main.findViewById(R.id.main_rb_experience).performClick();
        waitUntil(() -> true);
        assertShown(ExperienceFragment.class);
        main.findViewById(R.id.main_rb_user).performClick();
        waitUntil(() -> true);
        assertShown(UserFragment.class);

        // a restore (rotation) with a like count from an article still posted keeps one of each tab
        EventBus.getDefault().postSticky(new MessageEvent(7, "发送成功"));
        // The sticky event is posted before the recreate, so the new activity receives it as soon
        // as it subscribes.
        controller.recreate();
        // recreate builds a new activity, so the old reference would point at the destroyed one.
        main = controller.get();
        // Exactly three means the restored tab fragments were not added a second time alongside
        // new ones.
        assertEquals(3, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BaseJavaFragment).count());
        main.findViewById(R.id.main_rb_experience).performClick();
        waitUntil(() -> true);
        assertShown(ExperienceFragment.class);
        // An exception in a subscriber while the sticky event is delivered would show up here as
        // an error under the EventBus tag.
        assertTrue(ShadowLog.getLogsForTag("EventBus").stream().noneMatch(l -> l.type == Log.ERROR));
    }

    @Test
    public void queryTab() {
        View view = fragment(TheQueryFragment.class).getView();
        RecyclerView rv = view.findViewById(R.id.rv_name_list);
        // The first loaded call only waits for any data. settle then lets a second request answer,
        // and the adapter read after that is the one later refreshes are compared against.
        loaded(rv);
        settle();
        BaseQuickAdapter<?, ?> first = loaded(rv);
        assertEquals("0", text(view, R.id.tv_reserve_collection));
        assertEquals("一", text(view, R.id.tv_due_to_the_time));
        assertEquals(5, first.getData().size());
        // Positions 1 to 5 are the five data rows, so position 0 is not a data row. Each row is
        // counted by which image view its layout has, and two of the five must carry each kind.
        int big = 0, small = 0;
        for (int i = 1; i <= 5; i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            big += row.findViewById(R.id.iv_img_da_tu) != null ? 1 : 0;
            small += row.findViewById(R.id.iv_img_xiao_tu) != null ? 1 : 0;
            // The row's last text is its like count; the row's whole text list is the failure
            // message.
            assertTrue(texts(row).toString(), texts(row).get(texts(row).size() - 1).endsWith("人觉得很赞"));
        }
        assertEquals(2, big);
        assertEquals(2, small);

        // The refresh counts as done when the list holds a different adapter object, so a refresh
        // installs a new adapter rather than updating first.
        refresh(view.findViewById(R.id.refresh_view), () -> rv.getAdapter() != first);
        assertEquals(5, loaded(rv).getData().size());

        // Position 1 is the first article row; tapping it opens the web activity with the address
        // of the article with id 1 in the url extra.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent web = next();
        assertEquals("com.callenia.component_jsbridge.view.WebViewActivity", web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").startsWith("https://www.app-site.example/article/1?showtitle=true"));

        // Before VIP, the search button shows a dialog whose open button leads to the VIP purchase
        // screen.
        view.findViewById(R.id.ll_search_btn).performClick();
        waitUntil(() -> main.findViewById(R.id.tv_open) != null);
        main.findViewById(R.id.tv_open).performClick();
        assertEquals("com.callenia.component_user.view.OpenVIPActivity", next().getComponent().getClassName());

        server.setVip(MOBILE, true);
        // Pausing and resuming lets the tab reload the user's state, so the VIP label and an
        // expiry date in year-month-day form appear.
        controller.pause().resume();
        waitUntil(() -> "VIP到期时间".equals(text(view, R.id.tv_vip_info)));
        assertTrue(text(view, R.id.tv_due_to_the_time).matches("\\d{4}-\\d{2}-\\d{2}"));
        // As a VIP, the same button opens name checking directly.
        view.findViewById(R.id.ll_search_btn).performClick();
        assertEquals("com.callenia.component_main.view.CheckTheNameActivity", next().getComponent().getClassName());

        view.findViewById(R.id.iv_user_btn).performClick();
        waitUntil(() -> true);
        assertShown(UserFragment.class);
    }

    @Test
    public void articlesTab() {
        main.findViewById(R.id.main_rb_experience).performClick();
        View view = fragment(ExperienceFragment.class).getView();
        // The category titles arrive from the server, so the indicator is polled until it holds
        // all three.
        waitUntil(() -> texts(view.findViewById(R.id.magic_indicator)).size() == 3);
        assertEquals(Arrays.asList("起名知识", "核名经验", "注册指南"), texts(view.findViewById(R.id.magic_indicator)));
        ViewPager pager = view.findViewById(R.id.vp_order_type);
        assertEquals(3, pager.getAdapter().getCount());
        byText(view, "核名经验").performClick();
        waitUntil(() -> pager.getCurrentItem() == 1);
        // The tab at index 1 shows category 2, whose list holds two articles.
        RecyclerView rv = categoryList(2);
        assertEquals(2, loaded(rv).getData().size());
        // lists made, or a tab dropped, while the screen runs leave it subscribed to network events
        assertTrue(EventBus.getDefault().isRegistered(main));
        // commitNow applies the removal at once, so the check after it sees the state with the
        // user tab gone.
        main.getSupportFragmentManager().beginTransaction().remove(fragment(UserFragment.class)).commitNow();
        assertTrue(EventBus.getDefault().isRegistered(main));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        String url = next().getStringExtra("url");
        // The url is also the failure message; the link must carry the session token as its last
        // query parameter.
        assertTrue(url, url.startsWith("https://www.names-app.example/article/") && url.endsWith("&token=" + token));
    }

    @Test
    public void userTab() {
        main.findViewById(R.id.main_rb_user).performClick();
        View view = fragment(UserFragment.class).getView();
        // The user's mobile number appears once the user info request answers.
        waitUntil(() -> MOBILE.equals(text(view, R.id.tv_user_login_name)));
        assertEquals("普通会员", text(view, R.id.tv_vip_info));
        // The avatar loads asynchronously, so the test waits until the image view gets a drawable.
        waitUntil(() -> ((ImageView) view.findViewById(R.id.iv_user_head_portrait)).getDrawable() != null);
        // rows and screens are paired by index: clicking each row must open the screen at the same
        // index.
        int[] rows = {R.id.ll_alternate_name_layout, R.id.ll_query_log_layout, R.id.ll_open_the_vip_layout,
                R.id.ll_my_order_layout, R.id.ll_about_the_software_layout, R.id.ll_the_cancellation_of_the_account_layout};
        String[] screens = {"component_main.view.AlternateNamesActivity", "component_main.view.QueryLogActivity",
                "component_user.view.OpenVIPActivity", "component_main.view.MyOrderActivity",
                "component_main.view.AboutTheSoftwareActivity", "component_main.view.TheCancellationOfTheAccountActivity"};
        for (int i = 0; i < rows.length; i++) {
            view.findViewById(rows[i]).performClick();
            assertEquals("com.callenia." + screens[i], next().getComponent().getClassName());
        }
        // Logging out only takes effect after the confirm button of an alert is pressed.
        view.findViewById(R.id.tv_log_out_btn).performClick();
        waitUntil(() -> main.findViewById(R.id.tv_base_alert_confirm) != null);
        main.findViewById(R.id.tv_base_alert_confirm).performClick();
        assertEquals("com.callenia.component_user.view.WeChatLoginActivity", next().getComponent().getClassName());
        // After logout the login screen opens, the main screen finishes, the stored token is empty
        // and no user model remains.
        waitUntil(main::isFinishing);
        assertEquals("", AppTestSupport.token());
        assertNull(GlobalModel.getInstance().getUserModel(main));
    }

    /**
     * Paging: the first page replaces, later pages append, a short page ends load-more, and a
     * return from an article reloads the first page.
     */
    @Test
    public void articlesArePaged() {
        main.findViewById(R.id.main_rb_experience).performClick();
        RecyclerView rv = categoryList(1);
        BaseQuickAdapter<?, ?> adapter = loaded(rv);
        // Eleven rows point to a full first page of ten plus a second page of one, appended once
        // the list end was laid out; waitFor lets the load-more animation run.
        waitFor(() -> adapter.getData().size() == 11);
        layout(rv);
        settle();
        // After a settle the count is still eleven, so the short second page ended load-more and
        // no third request was made.
        assertEquals(11, adapter.getData().size());
        // Opening an article and coming back (pause, then resume) reloads the first page, which
        // replaces the list with ten rows; laying out again appends the short page once more.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        next();
        controller.pause().resume();
        waitFor(() -> adapter.getData().size() == 10);
        layout(rv);
        waitFor(() -> adapter.getData().size() == 11);
        // A pull-to-refresh also replaces the list with the first page of ten.
        refresh((View) rv.getParent(), () -> adapter.getData().size() == 10);
    }

    /** The list on the pager page of article category cid. */
    private RecyclerView categoryList(int cid) {
        // A one-slot array holds the match because the lambda cannot assign a local variable.
        Fragment[] page = new Fragment[1];
        waitUntil(() -> {
            // Child fragments of the articles tab are the pager pages. Only those that have a view
            // and whose the_order_type argument equals cid count, and the last such match wins.
            // Every child is expected to have arguments.
            for (Fragment f : fragment(ExperienceFragment.class).getChildFragmentManager().getFragments()) {
                if (f.getView() != null && f.getArguments().getInt("the_order_type") == cid) {
                    page[0] = f;
                }
            }
            return page[0] != null;
        });
        return page[0].getView().findViewById(R.id.rv_name_list);
    }

    private BaseQuickAdapter<?, ?> loaded(RecyclerView rv) {
        // Waits until an adapter with at least one item is set, then lays the list out so its rows
        // have view holders.
        waitUntil(() -> rv.getAdapter() != null && ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() > 0);
        layout(rv);
        return (BaseQuickAdapter<?, ?>) rv.getAdapter();
    }

    private static void layout(View v) {
        // An exact size of 1080 by 20000 is far taller than these lists, so every row is laid out
        // and findViewHolderForAdapterPosition finds it.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 20000);
    }

    /** Like waitUntil, but lets the clock run so animations (pull-to-refresh) move on. */
    private static void waitFor(BooleanSupplier cond) {
        // The loop has five seconds of real time. Each pass moves the main looper clock on by 100
        // ms, runs pending work, and sleeps 20 ms so background requests can answer.
        long end = System.currentTimeMillis() + 5000;
        while (!cond.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            waitUntil(() -> true);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** Gives any request under way a second to come back. */
    private static void settle() {
        long end = System.currentTimeMillis() + 1000;
        // The condition looks only at real time, so the loop keeps advancing the clock for about a
        // second.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Pulls to refresh and waits for what the refresh brings. */
    private static void refresh(View layout, BooleanSupplier done) {
        ((SmartRefreshLayout) layout).autoRefresh();
        waitFor(done);
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        // Returns the first fragment of that type; if there is none, the test fails with the class
        // as the message.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type);
    }

    private void assertShown(Class<? extends Fragment> type) {
        for (Class<? extends Fragment> tab : Arrays.asList(TheQueryFragment.class, ExperienceFragment.class, UserFragment.class)) {
            // Each tab must be hidden exactly when it is not the expected one; the message names
            // the tab.
            assertEquals(tab.getSimpleName(), tab != type, fragment(tab).isHidden());
        }
    }

    private static Intent next() {
        // Peeking waits without consuming the intent; get then removes it, so the next call sees
        // the following start.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        // Throws if the id is missing or the view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View byText(View root, String text) {
        // Depth-first search in child order; returns the first view whose text equals text, or
        // null.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
