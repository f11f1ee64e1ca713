/*
 * Tests the name check screens against a stub server that is started for each test and logged into
 * with a fixed mobile number. Each screen is opened by calling the ComponentMain component through
 * CC with an action name. Some tests seed server data directly through MainService's blocking
 * calls before reading the screens, and favNames reads favourites back from the server to check
 * what a screen changed. open returns the started activity, row scrolls a list to a position and
 * waits for its view holder, and header reads the texts of the first row of a details list.
 */
package com.callenia;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.billy.cc.core.component.CC;
import com.callenia.common_base.api.MainService;
import com.callenia.common_base.model.usermodel.AlternateNamesBean;
import com.callenia.component_main.R;
import com.callenia.stub.ApiServer;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.callenia.AppTestSupport.startNext;
import static com.callenia.AppTestSupport.texts;
import static com.callenia.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Check the name, name details, alternate names, query log and the alternate toggle. */
@RunWith(RobolectricTestRunner.class)
public class NameCheckTest {
    private static final String MOBILE = "13800000005";
    /**
     * split("") yields one string per character, eleven words here. When they are added in order,
     * the last one, 水, is listed first, and ten of them fill the first page.
     */
    private static final String[] WORDS = "春夏秋冬东南西北金木水".split("");
    /**
     * Matches a year-month-day hour:minute timestamp.
     */
    private static final String DATE = "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}";
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.login(MOBILE, "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void checkTheName() {
        Activity a = open("checkTheName", null);
        EditText input = a.findViewById(R.id.et_input_name);
        View clear = a.findViewById(R.id.iv_delete);
        assertEquals(View.GONE, clear.getVisibility());
        // The input keeps only the Chinese characters, dropping the letters and the digit, and
        // typing makes the clear icon appear.
        input.setText("鸿远ab1");
        assertEquals("鸿远", input.getText().toString());
        assertEquals(View.VISIBLE, clear.getVisibility());
        // Both the search icon and the keyboard's search action open the details for the typed
        // name.
        a.findViewById(R.id.iv_search).performClick();
        assertEquals("鸿远", header(startNext()).get(0));
        input.setText("远航");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("远航", header(startNext()).get(0));

        // When reopened, the screen lists recent searches newest first.
        Activity recent = open("checkTheName", null);
        RecyclerView rv = recent.findViewById(R.id.rv_name_list);
        BaseQuickAdapter<?, ?> adapter = adapter(rv, 2);
        // the screen loads its list twice (on attach and on resume): both answer before a tap
        AppTestSupport.settle();
        assertEquals(Arrays.asList("远航"), texts(row(rv, 0)));
        assertEquals(Arrays.asList("鸿远"), texts(row(rv, 1)));
        // Deleting a row removes it from the list and from the server's history.
        row(rv, 0).findViewById(R.id.iv_shanchu).performClick();
        waitUntil(() -> adapter.getData().size() == 1);
        assertEquals(Arrays.asList("鸿远"), texts(row(rv, 0)));
        assertEquals(1, MainService.getHistoryLatest().blockingFirst().size());
    }

    @Test
    public void nameDetails() {
        // Opened with a word parameter, the details page uses it as its title. Row 0 is the
        // header, and the matching companies start at row 1.
        Activity d = open("checkTheNameDetails", "鸿远");
        assertEquals("鸿远", ((TextView) d.findViewById(R.id.tv_title_name)).getText().toString());
        assertEquals(Arrays.asList("鸿远", "设为备用", "发现以下相同或近似的已注册企业："), header(d));
        RecyclerView rv = d.findViewById(R.id.rv_list);
        assertEquals(Arrays.asList("北京鸿远科技有限公司", "存续", "注册时间：2015-03-12", "注册地：北京市海淀区"), texts(row(rv, 1)));
        assertEquals(Arrays.asList("上海远航贸易有限公司", "在业", "注册时间：2012-07-01", "注册地：上海市浦东新区"), texts(row(rv, 2)));
        // The status label's background colour follows the status text, one colour per status.
        assertEquals(Color.parseColor("#42AE3E"), statusColor(row(rv, 1)));
        assertEquals(Color.parseColor("#1777FF"), statusColor(row(rv, 2)));
    }

    @Test
    public void alternateNames() {
        // Seeds eleven favourites before the screen opens.
        for (String word : WORDS) {
            MainService.getFavAdd(word).blockingFirst();
        }
        Activity a = open("alternateNames", null);
        RecyclerView rv = a.findViewById(R.id.rv_name_list);
        // Ten rows load first; scrolling to the last of them loads the eleventh.
        BaseQuickAdapter<?, ?> adapter = adapter(rv, 10);
        rv.scrollToPosition(9);
        waitUntil(() -> adapter.getData().size() == 11);
        assertEquals("水", texts(row(rv, 0)).get(0));
        assertTrue(texts(row(rv, 0)).get(1).matches(DATE));

        // The trash icon only opens a confirm dialog. The row leaves the list on confirm, and the
        // server drops it afterwards.
        row(rv, 0).findViewById(R.id.iv_la_ji_tong).performClick();
        assertEquals(11, adapter.getData().size());
        a.findViewById(R.id.tv_base_alert_confirm).performClick();
        assertEquals(10, adapter.getData().size());
        waitUntil(() -> favNames().size() == 10 && !favNames().contains("水"));
        // With 水 gone, 木, the next most recent, is now row 0.
        vipCheckThenDetails(a, rv, "木");
    }

    @Test
    public void queryLog() {
        for (String word : WORDS) {
            // Seeds eleven searches to fill the query log.
            MainService.getSearchList(word).blockingFirst();
        }
        Activity a = open("queryLog", null);
        RecyclerView rv = a.findViewById(R.id.rv_name_list);
        BaseQuickAdapter<?, ?> adapter = adapter(rv, 10);
        rv.scrollToPosition(9);
        waitUntil(() -> adapter.getData().size() == 11);
        assertEquals("水", texts(row(rv, 0)).get(0));
        // No row is deleted here, so the newest search, 水, stays at row 0 with its query time.
        assertTrue(texts(row(rv, 0)).get(1).matches("查询时间：" + DATE));
        vipCheckThenDetails(a, rv, "水");
    }

    /** Rule: 设为备用/取消备用 follows the server, and each cancel deletes the record the last add made. */
    @Test
    public void alternateToggle() {
        Activity d = open("checkTheNameDetails", "鸿远");
        // Waits for the header so the toggle button exists.
        header(d);
        TextView button = row(d.findViewById(R.id.rv_list), 0).findViewById(R.id.tv_set_the_standby);
        // Two rounds check that the second add and cancel still pair up, with each cancel removing
        // the record just added.
        for (int round = 0; round < 2; round++) {
            button.performClick();
            // The label flips on the click itself; the toast confirms the server's answer.
            assertEquals("取消备用", button.getText().toString());
            waitUntil(() -> "已加入备用".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(Arrays.asList("鸿远"), favNames());
            button.performClick();
            assertEquals("设为备用", button.getText().toString());
            waitUntil(() -> "已取消".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(new ArrayList<>(), favNames());
        }

        // A favourite added outside the screen still shows the cancel label, and cancelling it
        // empties the server list.
        MainService.getFavAdd("远航").blockingFirst();
        Activity saved = open("checkTheNameDetails", "远航");
        assertEquals("取消备用", header(saved).get(1));
        row(saved.findViewById(R.id.rv_list), 0).findViewById(R.id.tv_set_the_standby).performClick();
        waitUntil(() -> favNames().isEmpty());
    }

    private void vipCheckThenDetails(Activity list, RecyclerView rv, String word) {
        // For a non-VIP user, tapping a row shows a dialog asking to open VIP and starts no
        // screen.
        row(rv, 0).performClick();
        waitUntil(() -> list.findViewById(R.id.tv_content_info) != null);
        assertTrue(((TextView) list.findViewById(R.id.tv_content_info)).getText().toString().contains("开通VIP"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        list.findViewById(R.id.tv_close).performClick();
        // After the server marks the user as VIP, the same tap opens the details for the row's
        // word.
        server.setVip(MOBILE, true);
        row(rv, 0).performClick();
        assertEquals(word, header(startNext()).get(0));
    }

    private static Activity open(String action, String word) {
        // The action name is the path prefix plus the action; word is added only when given.
        CC.Builder builder = CC.obtainBuilder("ComponentMain").setActionName("whowen://main/" + action);
        if (word != null) {
            builder.addParam("word", word);
        }
        builder.build().callAsync();
        return startNext();
    }

    /** The name details header's texts, once the search has answered. */
    private static List<String> header(Activity details) {
        RecyclerView rv = details.findViewById(R.id.rv_list);
        // The adapter is set once the search answers.
        waitUntil(() -> rv.getAdapter() != null);
        return texts(row(rv, 0));
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView rv, int rows) {
        // Takes the adapter already set on the list and waits until it holds exactly rows items.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        waitUntil(() -> adapter.getData().size() == rows);
        return adapter;
    }

    private static View row(RecyclerView rv, int position) {
        // Scrolling first makes the list create the holder for that position.
        rv.scrollToPosition(position);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int statusColor(View row) {
        // The label's background is a GradientDrawable; its solid colour is read as the default of
        // its colour state list.
        return ((GradientDrawable) row.findViewById(R.id.tv_business_type).getBackground()).getColor().getDefaultColor();
    }

    private static List<String> favNames() {
        List<String> names = new ArrayList<>();
        // Two pages cover the eleven names these tests add; names keep the server's order.
        for (int page = 1; page <= 2; page++) {
            for (AlternateNamesBean bean : MainService.getFavList(page).blockingFirst()) {
                names.add(bean.getName());
            }
        }
        return names;
    }
}
