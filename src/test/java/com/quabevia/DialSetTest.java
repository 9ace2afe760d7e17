/*
 * Drives the dial settings screen and checks the effects where other screens read them: the six
 * switches stored in AppPreferences, the vibration of a dial-pad key, and the flags sent with a
 * call request. It then checks the local area code field, and last, the number-to-location lookups
 * of LocatHelper, both cached and asynchronous.
 */
package com.quabevia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.EditText;

import com.quabevia.activity.CallingActivity;
import com.quabevia.activity.DialSetActivity;
import com.quabevia.activity.MainTabActivity;
import com.quabevia.data.AppPreferences;
import com.quabevia.helper.LocatHelper;

import org.junit.Test;

public class DialSetTest extends AppTestCase {

    @Test
    public void switchesAreSavedAndReadByDialPadAndCalling() {
        logIn("1001", "123456", "13800138000");
        DialSetActivity set = start(DialSetActivity.class);
        for (int id : new int[] { R.id.checkBox_dialSet_vibrator, R.id.checkBox_dialSet_tones,
                R.id.checkBox_dialSet_engineDisplay, R.id.checkBox_dialSet_dialFast,
                R.id.checkBox_dialSet_anyKeyClick, R.id.checkbox_dialSet_automatic }) {
            // One click on each switch flips it from its starting value; the two asserts below
            // show which three end up on and which three off.
            click(set, id);
        }
        AppPreferences prefs = AppPreferences.getInstance();
        assertTrue(prefs.isVibrator() && prefs.isToneOpen() && prefs.isFast());
        assertFalse(prefs.isDisplay() || prefs.isMedia() || prefs.isAutoRing());

        MainTabActivity main = start(MainTabActivity.class);
        click(main, R.id.dialfrag_btn_num5);
        Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
        // Pattern 0, 40 means no delay, then 40 ms of vibration for the key press, following the
        // vibrator switch that was turned on above.
        assertArrayEquals(new long[] { 0, 40 }, shadowOf(vibrator).getPattern());

        CallingActivity calling = start(CallingActivity.class,
                new Intent(app, CallingActivity.class).putExtra("phone", "13800138000"));
        waitFor(() -> calling.connected);
        // The last request the server logged is the call setup, where display=0 and fast=1 follow
        // the switches set above.
        assertTrue(server.log.get(server.log.size() - 1).contains("&display=0&fast=1&"));
        assertEquals(null, CallingActivity.ringtonePlayer);
    }

    @Test
    public void localCodeIsPrefilledCheckedAndSaved() {
        logIn("1001", "123456", "13900139000");
        DialSetActivity set = start(DialSetActivity.class);
        EditText code = (EditText) set.findViewById(R.id.dialSet_edit_localCode);
        assertEquals("021", code.getText().toString());
        code.setText("");
        click(set, R.id.dialSet_btn_ok);
        assertEquals("请输入区号", toast());
        // An empty field, then a two-digit code, then a four-digit code starting with 0 are tried
        // in turn; only the last passes, and it is saved and returned with result code 1.
        code.setText("10");
        click(set, R.id.dialSet_btn_ok);
        assertEquals("区号输入有误", toast());
        code.setText("0755");
        click(set, R.id.dialSet_btn_ok);
        assertEquals("设置成功", toast());
        assertEquals(1, shadowOf(set).getResultCode());
        assertEquals("0755", shadowOf(set).getResultIntent().getStringExtra("localcode"));
        assertEquals("0755", AppPreferences.getInstance().getLocalCode());
        assertTrue(set.isFinishing());
    }

    @Test
    public void locationComesFromTheBundledDatabase() {
        // A number whose prefix has an entry gives its area code, while a prefix with no entry
        // gives an empty string rather than null.
        assertEquals("010", LocatHelper.getMobileAreaCode("13800138000"));
        assertEquals("", LocatHelper.getMobileAreaCode("13000000000"));
        String[] heard = new String[1];
        LocatHelper.setListener(result -> heard[0] = result);
        // An uncached number returns a single space at once, and the lookup's result reaches the
        // listener later. After that, another number sharing its first seven digits is answered
        // straight away.
        assertEquals(" ", LocatHelper.getCachedLocation("18612345678"));
        waitFor(() -> "深圳联通".equals(heard[0]));
        assertEquals("深圳联通", LocatHelper.getCachedLocation("18612340000"));
        // A fixed-line number starting with 010 is resolved synchronously.
        assertEquals("北京固话", LocatHelper.getCachedLocation("01088888888"));
    }
}
