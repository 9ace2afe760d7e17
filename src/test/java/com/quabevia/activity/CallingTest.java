/*
 * Drives CallingActivity, which takes a number in its "phone" extra. Without login it refuses.
 * With login it shows the contact and the number's location, sends a call request, and reacts to
 * phone-state broadcasts. Short numbers get the stored local code, and hanging up or a timeout
 * closes the screen. Each test installs contacts, restarts the app and gives ShadowMediaPlayer
 * media of 1000 ms with no preparation delay, so the ringtone can play.
 */
package com.quabevia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.quabevia.AppTestCase;
import com.quabevia.FakeProvider;
import com.quabevia.data.AppPreferences;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

public class CallingTest extends AppTestCase {

    @Before
    public void contacts() {
        FakeProvider.installContacts();
        restartApp();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static CallingActivity call(String phone) {
        return start(CallingActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CallingActivity.class).putExtra("phone", phone));
    }

    private static void phoneState(String state) {
        // Sends the broadcast through the activity with a fixed incoming number. It then drains
        // the main looper so receivers have run before the caller asserts.
        CallingActivity.instance.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "075512345678"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutCredentialsAsksToLogIn() {
        int sent = server.log.size();
        CallingActivity calling = call("13800138000");
        assertEquals("请先登录", toast());
        assertTrue(calling.isFinishing());
        // The unchanged log size shows that no request reached the server.
        assertEquals(sent, server.log.size());
    }

    @Test
    public void callIsPlacedAndPhoneStatesReachTheScreen() {
        logIn("1001", "123456", "13800138000");
        // The +86 prefix and spaces are stripped both for the contact lookup and in the request,
        // which carries callee=13800138000.
        CallingActivity calling = call("+86 138 0013 8000");
        assertEquals("张三", text(calling, R.id.tvCallName));
        assertEquals("北京移动", text(calling, R.id.tvCallNumber));
        waitFor(() -> calling.connected);
        assertEquals("呼叫成功", text(calling, R.id.tvTitle));
        String request = server.log.get(server.log.size() - 1);
        // The request must also carry display=1 and fast=0, and exactly one call log entry is
        // added for the number.
        assertTrue(request, request.contains("callee=13800138000&") && request.contains("&display=1&fast=0&"));
        assertEquals(1, FakeProvider.calls("13800138000"));
        assertTrue(CallingActivity.ringtonePlayer.isPlaying());

        // Ringing finishes the screen, clears connected, keeps the incoming number and puts the
        // contact's name in the float view. registered is true while ringing and false again at
        // idle, when remark holds the number.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertTrue(AppPreferences.getInstance().registered);
        assertTrue(calling.isFinishing());
        assertFalse(calling.connected);
        assertEquals("075512345678", calling.incomingNumber);
        assertEquals("张三", text(CallingActivity.floatView, R.id.tvFloatName));
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        assertFalse(AppPreferences.getInstance().registered);
        assertEquals("075512345678", AppPreferences.getInstance().remark);
    }

    @Test
    public void shortNumberGetsTheLocalCodeAndRefusalCloses() {
        logIn("1002", "abc123", "13900139000");
        AppPreferences.getInstance().setLocalCode("010");
        // The eight-digit number gets the local code 010 prefixed, giving 01012345678. This
        // account's call is refused with 余额不足, and the screen closes.
        CallingActivity calling = call("12345678");
        assertEquals("01012345678", text(calling, R.id.tvCallName));
        waitFor(() -> "余额不足".equals(toast()));
        assertTrue(server.log.get(server.log.size() - 1).contains("callee=01012345678"));
        assertTrue(calling.isFinishing());
    }

    @Test
    public void hangUpAndTimeoutClose() {
        logIn("1001", "123456", "13800138000");
        CallingActivity hungUp = call("13800138000");
        click(hungUp, R.id.btnHangup);
        assertTrue(hungUp.isFinishing());
        CallingActivity waiting = call("13800138000");
        // The waiting screen is still open after 18 seconds and closed by 20, so its timeout falls
        // between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(18));
        assertFalse(waiting.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(waiting.isFinishing());
    }
}
