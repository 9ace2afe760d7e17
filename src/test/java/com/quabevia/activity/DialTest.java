/*
 * Checks the dial tab. Keypad presses build a formatted number, show its location and open a call
 * menu. Digits also search contacts by the keypad letters of their name initials. The call log is
 * grouped per number, with a row menu to save, invite or delete. Setup adds three calls before
 * restarting the app: two outgoing calls to a contact about three days ago, and one missed call
 * from an unknown number four days ago.
 */
package com.quabevia.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quabevia.AppTestCase;
import com.quabevia.FakeProvider;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;

public class DialTest extends AppTestCase {
    /**
     * Index i holds the button for digit i, so a digit character c maps to KEYS[c - '0'].
     */
    private static final int[] KEYS = { R.id.dialfrag_btn_num0, R.id.dialfrag_btn_num1, R.id.dialfrag_btn_num2,
            R.id.dialfrag_btn_num3, R.id.dialfrag_btn_num4, R.id.dialfrag_btn_num5, R.id.dialfrag_btn_num6,
            R.id.dialfrag_btn_num7, R.id.dialfrag_btn_num8, R.id.dialfrag_btn_num9 };
    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000; the L suffix makes the product a
     * long.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private MainTabActivity main;
    private DialActivity fragment;
    private View dial;

    @Before
    public void openDialTab() {
        FakeProvider.installContacts();
        long now = System.currentTimeMillis();
        FakeProvider.addCall("13800138000", CallLog.Calls.OUTGOING_TYPE, now - 3 * DAY);
        // The second call is one hour earlier to the same number, so the two group into one row
        // with a count of (2).
        FakeProvider.addCall("13800138000", CallLog.Calls.OUTGOING_TYPE, now - 3 * DAY - 3600000);
        FakeProvider.addCall("13700001111", CallLog.Calls.MISSED_TYPE, now - 4 * DAY);
        restartApp();
        main = start(MainTabActivity.class);
        fragment = (DialActivity) main.getSupportFragmentManager().findFragmentByTag("0");
        dial = fragment.getView();
    }

    private void press(String digits) {
        for (char c : digits.toCharArray()) {
            dial.findViewById(KEYS[c - '0']).performClick();
            // Idling after each key lets the number field and the contact search react before the
            // next press.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String number() {
        return text(dial, R.id.dialfrag_et_num);
    }

    @Test
    public void keysBuildTheNumberWithLocationAndCallIt() {
        press("1380013");
        // Grouping follows 3-4-4, so seven digits show as 138 0013.
        assertEquals("138 0013", number());
        press("8000");
        assertEquals("138 0013 8000", number());
        waitFor(() -> "北京移动".equals(text(dial, R.id.dialfrag_txt_location)));
        // The call item of menuPopup sends the digits without spaces to CallingActivity.
        fragment.menuPopup.getContentView().findViewById(R.id.namemenu_call).performClick();
        Intent call = next(main);
        assertEquals(CallingActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("13800138000", call.getStringExtra("phone"));
        // Delete removes the last digit; a long press clears the whole number.
        dial.findViewById(R.id.dialfrag_btn_delete).performClick();
        assertEquals("138 0013 800", number());
        dial.findViewById(R.id.dialfrag_btn_delete).performLongClick();
        assertEquals("", number());
        press("0755");
        waitFor(() -> "深圳固话".equals(text(dial, R.id.dialfrag_txt_location)));
    }

    @Test
    public void keysFindContactsByInitials() {
        // On a phone keypad 9 holds Z and 7 holds S, the initials of 张三. One match is found, and
        // its highlight ends at character 2.
        press("97");
        ListView found = (ListView) dial.findViewById(R.id.dialfrag_lv_search);
        waitFor(() -> found.getVisibility() == View.VISIBLE);
        assertEquals(1, found.getAdapter().getCount());
        TextView name = (TextView) found.getAdapter().getView(0, null, found).findViewById(R.id.tv_filter_name);
        Spanned shown = (Spanned) name.getText();
        assertEquals("张三", shown.toString());
        assertEquals(2, shown.getSpanEnd(shown.getSpans(0, 2, ForegroundColorSpan.class)[0]));
    }

    @Test
    public void callLogRowsGroupPerNumberWithMenu() {
        ListView history = (ListView) dial.findViewById(R.id.dialfrag_lv_history);
        // Three calls become two rows, because the contact's two calls collapse into one.
        waitFor(() -> history.getAdapter().getCount() == 2);
        shadowOf(history).populateItems();
        View first = history.getChildAt(0);
        assertEquals("张三", text(first, R.id.contact_holder_name));
        assertEquals("(2)", text(first, R.id.contact_holder_detail));
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(System.currentTimeMillis() - 3 * DAY);
        // The date tag is month-day without padding, built from the same time three days back;
        // MONTH is zero-based, hence the + 1.
        assertEquals((date.get(Calendar.MONTH) + 1) + "-" + date.get(Calendar.DAY_OF_MONTH),
                text(first, R.id.contact_holder_tag));
        View unknown = history.getChildAt(1);
        // A number with no contact is shown formatted in place of a name.
        assertEquals("137 0000 1111", text(unknown, R.id.contact_holder_name));

        unknown.findViewById(R.id.contact_holder_dial).performClick();
        Intent call = next(main);
        assertEquals(CallingActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("13700001111", call.getStringExtra("phone"));

        // Tapping the row opens callAdapter.popup. For a number without a contact the save item is
        // visible and starts an insert carrying the number.
        unknown.findViewById(R.id.contact_holder).performClick();
        View menu = fragment.callAdapter.popup.getContentView();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.contact_menu_save).getVisibility());
        menu.findViewById(R.id.contact_menu_save).performClick();
        Intent save = next(main);
        assertEquals(Intent.ACTION_INSERT, save.getAction());
        assertEquals("13700001111", save.getStringExtra(ContactsContract.Intents.Insert.PHONE));

        unknown.findViewById(R.id.contact_holder).performClick();
        fragment.callAdapter.popup.getContentView().findViewById(R.id.contact_menu_invite).performClick();
        Intent invite = next(main);
        assertEquals(InviteActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals("13700001111", invite.getStringExtra("phone"));

        unknown.findViewById(R.id.contact_holder).performClick();
        // Delete removes the number's calls from the provider, and the list shrinks to one row.
        fragment.callAdapter.popup.getContentView().findViewById(R.id.contact_menu_delete).performClick();
        assertEquals(0, FakeProvider.calls("13700001111"));
        waitFor(() -> history.getAdapter().getCount() == 1);
    }
}
