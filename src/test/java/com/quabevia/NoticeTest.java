/*
 * Checks the notice flow from end to end. A started DeyxService stores configuration in
 * AppPreferences and, once a day, stores notices and broadcasts them. NoticeActivity lists the
 * stored JSON, and NoticePopActivity shows the JSON carried in a broadcast's msg extra. The first
 * test depends on call order: log in, restart so the config service intent is queued, run it, then
 * open the main tabs so the query intent is queued. NOTICES is a two-entry JSON array of title and
 * msg, shared by the list and pop-up tests.
 */
package com.quabevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.quabevia.activity.MainTabActivity;
import com.quabevia.activity.NoticeActivity;
import com.quabevia.activity.NoticePopActivity;
import com.quabevia.data.AppPreferences;
import com.quabevia.service.DeyxService;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NoticeTest extends AppTestCase {
    private static final String NOTICES = "[{\"title\":\"t1\",\"msg\":\"m1\"},{\"title\":\"t2\",\"msg\":\"m2\"}]";

    @Test
    public void serviceStoresConfigAndNoticesOnceADay() {
        logIn("1001", "123456", "13800138000");
        restartApp();
        // Robolectric records started services without running them, so the queued intent is taken
        // here and run by hand.
        Intent config = shadowOf(app).getNextStartedService();
        // The second argument of startCommand is the start id; each run in this test uses a new
        // one: 1, 2, then 3.
        Robolectric.buildService(DeyxService.class, config).create().startCommand(0, 1);
        AppPreferences prefs = AppPreferences.getInstance();
        waitFor(prefs::hasConf);
        assertEquals("4000000000", prefs.csPhone);
        assertEquals("100000000", prefs.csQq);
        assertEquals("http://127.0.0.1:8080/fee", prefs.feeUrl);
        assertTrue(prefs.getConfGoods().contains("100元包100天"));
        // The first config flag is expected to hold the offered version string, the same value the
        // update tests put in confFlags[0].
        assertEquals("2.0.0", prefs.confFlags[0]);
        assertTrue(prefs.isUpdatePrompt());

        start(MainTabActivity.class);
        Intent query = shadowOf(app).getNextStartedService();
        assertEquals("cn.aicall.query.msg", query.getAction());
        Robolectric.buildService(DeyxService.class, query).create().startCommand(0, 2);
        // The query stores the notice JSON and marks today as queried; the broadcast sent
        // afterwards must carry exactly the stored text in its msg extra.
        waitFor(() -> prefs.getNoticeMsg().contains("系统维护"));
        assertTrue(prefs.isQueryToday());
        waitFor(() -> {
            List<Intent> sent = shadowOf(app).getBroadcastIntents();
            return !sent.isEmpty() && "cn.aicall.notice".equals(sent.get(sent.size() - 1).getAction());
        });
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(prefs.getNoticeMsg(), sent.get(sent.size() - 1).getStringExtra("msg"));

        // A third start on the same day must send nothing, so the request count is taken first,
        // the main looper is drained, and the count is compared.
        int requests = server.log.size();
        Robolectric.buildService(DeyxService.class, query).create().startCommand(0, 3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(requests, server.log.size());
    }

    @Test
    public void storedNoticesAreListedOrTheEmptyViewShows() {
        // With no stored notices the empty view shows. After setNoticeMsg, a newly started
        // activity hides the empty view and adds one row per array entry.
        NoticeActivity none = start(NoticeActivity.class);
        assertEquals(View.VISIBLE, none.findViewById(R.id.noticeEmpty).getVisibility());
        AppPreferences.getInstance().setNoticeMsg(NOTICES);
        NoticeActivity notices = start(NoticeActivity.class);
        assertEquals(View.GONE, notices.findViewById(R.id.noticeEmpty).getVisibility());
        LinearLayout list = (LinearLayout) notices.findViewById(R.id.noticeContainer);
        assertEquals(2, list.getChildCount());
        // Row 1 is the second array entry, so its text2 holds m2.
        assertEquals("m2", text(list.getChildAt(1), R.id.text2));
    }

    @Test
    public void noticeBroadcastPopsItsMessages() {
        // The pop-up reads the same JSON from the msg extra of a cn.aicall.notice intent rather
        // than from preferences set in this test.
        NoticePopActivity pop = start(NoticePopActivity.class,
                new Intent("cn.aicall.notice").setClass(app, NoticePopActivity.class).putExtra("msg", NOTICES));
        LinearLayout list = (LinearLayout) pop.findViewById(R.id.noticeContainer);
        assertEquals(2, list.getChildCount());
        assertEquals("t1", text(list.getChildAt(0), R.id.text1));
        assertEquals(View.VISIBLE, pop.findViewById(R.id.popupLayout).getVisibility());
        // The close button finishes the pop-up.
        click(pop, R.id.close);
        assertTrue(pop.isFinishing());
    }
}
