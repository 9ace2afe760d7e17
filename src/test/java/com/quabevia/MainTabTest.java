/*
 * Tests the main tab screen. Clicking a tab button changes TabHost's current tab and which button
 * is selected, and clicking the dial tab again toggles the dial pad by broadcasting its state. The
 * chosen tab survives a recreate, two broadcast actions switch tabs or open a notice pop-up, and a
 * second back press soon after the first finishes the activity and kills the process.
 */
package com.quabevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;

import com.quabevia.activity.MainTabActivity;
import com.quabevia.activity.NoticePopActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

public class MainTabTest extends AppTestCase {

    private static boolean lastDialpadState(MainTabActivity main) {
        // Reads the state extra of the app's latest broadcast, false if absent; it throws if
        // nothing has been broadcast yet.
        List<Intent> sent = shadowOf(main.getApplication()).getBroadcastIntents();
        return sent.get(sent.size() - 1).getBooleanExtra("state", false);
    }

    @Test
    public void tabsSwitchWithTheirIconsAndDialTabTogglesThePad() {
        logIn("1001", "123456", "13800138000");
        MainTabActivity main = start(MainTabActivity.class);
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        click(main, R.id.tabRecharge);
        // The asserts here and below fix the tab indexes: dial 0, contacts 1, recharge 2, config
        // 3.
        assertEquals(2, tabs.getCurrentTab());
        assertTrue(main.findViewById(R.id.tabRecharge).isSelected());
        assertFalse(main.findViewById(R.id.tabDail).isSelected());
        click(main, R.id.tabConfig);
        assertEquals(3, tabs.getCurrentTab());
        click(main, R.id.tabDail);
        assertEquals(0, tabs.getCurrentTab());
        // Clicking the dial tab while it is current flips the pad, so the three clicks give shown,
        // hidden, shown.
        assertTrue(lastDialpadState(main));
        click(main, R.id.tabDail);
        assertFalse(lastDialpadState(main));
        // The pad's visibility changes after the broadcast, so the test waits for GONE before
        // clicking again.
        waitFor(() -> main.findViewById(R.id.dialpad).getVisibility() == View.GONE);
        click(main, R.id.tabDail);
        assertTrue(lastDialpadState(main));
    }

    @Test
    public void recreatedActivityKeepsTheChosenTab() {
        ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        click(controller.get(), R.id.tabContact);
        // recreate destroys the activity and builds it again from saved state, as a configuration
        // change would.
        MainTabActivity main = controller.recreate().get();
        assertEquals(1, ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
        assertTrue(main.findViewById(R.id.tabContact).isSelected());
        click(main, R.id.tabDail);
        assertEquals(0, ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
    }

    @Test
    public void broadcastsSwitchTabAndPopNotices() {
        MainTabActivity main = start(MainTabActivity.class);
        // tabindex 1 selects the contacts tab, the same one the tab button picks.
        main.sendBroadcast(new Intent("cn.aicall.switch.tab").putExtra("tabindex", 1));
        waitFor(() -> ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab() == 1);
        assertTrue(main.findViewById(R.id.tabContact).isSelected());
        main.sendBroadcast(new Intent("cn.aicall.notice").putExtra("msg", "[{\"title\":\"t\",\"msg\":\"m\"}]"));
        // peek leaves the intent queued so that next can take it below.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent pop = next(main);
        assertEquals(NoticePopActivity.class.getName(), pop.getComponent().getClassName());
        assertEquals("[{\"title\":\"t\",\"msg\":\"m\"}]", pop.getStringExtra("msg"));
    }

    @Test
    public void backTwiceExits() {
        MainTabActivity main = start(MainTabActivity.class);
        // Event times start 10 s past the current uptime so the first press is not near any
        // earlier one; the second press, 1000 ms later, is close enough to exit.
        long now = SystemClock.uptimeMillis() + 10000;
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        assertEquals("再按一次退出", toast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(now, now + 1000, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
