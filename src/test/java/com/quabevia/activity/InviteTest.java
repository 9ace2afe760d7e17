/*
 * Checks InviteActivity, which collects mobile numbers as tags in inviteLayout and sends one SMS
 * per tag. Typed numbers are validated and deduplicated, a "phone" extra adds a tag at start, and
 * InviteContactActivity returns picked contacts as more tags. Before sending, the test registers
 * an ISms built as a dynamic Proxy, so every method call on it is answered by answer according to
 * its return type.
 */
package com.quabevia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.android.internal.telephony.ISms;
import com.quabevia.AppTestCase;
import com.quabevia.FakeProvider;

import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowServiceManager;

public class InviteTest extends AppTestCase {

    @Before
    public void contacts() {
        FakeProvider.installContacts();
        restartApp();
    }

    private static Object answer(Class<?> type) {
        // The proxy's replies: a new Binder for IBinder, false for boolean, 1 for any int, and
        // null for everything else.
        return type == IBinder.class ? new Binder() : type == boolean.class ? false : type == int.class ? 1 : null;
    }

    private static void type(InviteActivity invite, String number) {
        ((EditText) invite.findViewById(R.id.inviteactivity_et_phone)).setText(number);
    }

    @Test
    public void typedNumbersBecomeRemovableTags() {
        InviteActivity invite = start(InviteActivity.class);
        // An 11-digit number starting with 2 is refused with a toast, and the field keeps only its
        // first ten digits.
        type(invite, "23800138000");
        assertEquals("请输入11位有效手机号码", toast());
        assertEquals("2380013800", text(invite, R.id.inviteactivity_et_phone));
        // A valid number becomes a tag and empties the field; typing the same number again is
        // refused with a toast.
        type(invite, "13700001111");
        assertEquals(1, invite.inviteLayout.getChildCount());
        assertEquals("", text(invite, R.id.inviteactivity_et_phone));
        type(invite, "13700001111");
        assertEquals("已添加相同号码", toast());
        // Clicking a tag removes it once 500 ms of main looper time have passed.
        invite.inviteLayout.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, invite.inviteLayout.getChildCount());
        // Sending with no tags only shows a toast.
        click(invite, R.id.inviteactivity_btn_sendmsg);
        assertEquals("请选择您要邀请的好友", toast());
    }

    @Test
    public void pickedContactsAndNumbersGetOneSmsEach() {
        InviteActivity invite = start(InviteActivity.class,
                new Intent(app, InviteActivity.class).putExtra("phone", "13700001111"));
        assertEquals(1, invite.inviteLayout.getChildCount());
        click(invite, R.id.inviteactivity_btn_add);
        // The add button starts the picker for a result. The test builds the picker from that
        // intent and later hands its result back with receiveResult.
        Intent pick = shadowOf(invite).getNextStartedActivityForResult().intent;
        InviteContactActivity picker = Robolectric.buildActivity(InviteContactActivity.class, pick).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.contactList);
        shadowOf(list).populateItems();
        list.getChildAt(1).performClick();
        // The confirm label counts selections: one tapped row, then all three after selectAll.
        assertEquals("确定(1)", text(picker, R.id.confirm));
        assertTrue(picker.findViewById(R.id.confirm).isEnabled());
        click(picker, R.id.selectAll);
        assertEquals("确定(3)", text(picker, R.id.confirm));
        View bar = picker.findViewById(R.id.alpahView);
        // Same touch point as on the contacts tab, the middle of the 26th of 27 slots, which
        // selects position 2.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, bar.getHeight() * 25.5f / 27, 0));
        assertEquals(2, list.getSelectedItemPosition());
        click(picker, R.id.confirm);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(invite).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The three picked contacts plus the number from the extra make four tags, and 18612345678
        // is already among them.
        assertEquals(4, invite.inviteLayout.getChildCount());
        type(invite, "18612345678");
        assertEquals("已添加相同号码", toast());

        // the phone's SMS service, answering its preferred subscription; sends are seen by ShadowSmsManager
        ShadowServiceManager.addBinderService("isms", ISms.class, (ISms) Proxy.newProxyInstance(
                ISms.class.getClassLoader(), new Class<?>[] { ISms.class },
                (proxy, method, args) -> answer(method.getReturnType())));
        click(invite, R.id.inviteactivity_btn_sendmsg);
        // Sending reports four invitations and the last multipart message goes to 13700001111. The
        // tags are then cleared while the screen stays open.
        assertEquals("你已推荐4个好友!", toast());
        assertEquals("13700001111",
                shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams().getDestinationAddress());
        assertEquals(0, invite.inviteLayout.getChildCount());
        assertFalse(invite.isFinishing());
    }
}
