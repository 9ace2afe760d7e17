/*
 * Checks the contacts tab of MainTabActivity against the three installed contacts: letter headers
 * and the index bar, search by initials, name or number with the match highlighted, the add
 * button's prefilled insert intent, and dialing. Setup installs contacts, restarts the app, opens
 * the tab, finds its fragment by tag "1" and waits for three rows.
 */
package com.quabevia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.quabevia.AppTestCase;
import com.quabevia.FakeProvider;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ContactsTest extends AppTestCase {
    private MainTabActivity main;
    private View contacts;
    private ListView list;

    @Before
    public void openContactsTab() {
        FakeProvider.installContacts();
        restartApp();
        main = start(MainTabActivity.class);
        click(main, R.id.tabContact);
        contacts = main.getSupportFragmentManager().findFragmentByTag("1").getView();
        list = (ListView) contacts.findViewById(R.id.frag_lv_contacts);
        waitFor(() -> list.getAdapter().getCount() == 3);
    }

    private View row(int position) {
        // Builds a fresh row straight from the adapter with no recycled view, so no layout pass is
        // needed.
        return list.getAdapter().getView(position, null, list);
    }

    private void search(String text) {
        ((EditText) contacts.findViewById(R.id.frag_edit_contact_search)).setText(text);
        // Idling lets any work posted by the text change finish before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String highlighted(View row, int id) {
        Spanned text = (Spanned) ((android.widget.TextView) row.findViewById(id)).getText();
        // Index 0 takes the first colour span only; text without any colour span makes this throw.
        ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }

    @Test
    public void listIsSortedByLetterWithHeadersAndIndexBar() {
        // Rows are sorted by letter, L (李四), then T, then Z, each with its letter header. Row 0
        // uses the ic_head_default drawable.
        assertEquals("L", text(row(0), R.id.tv_letter));
        assertEquals("李四", text(row(0), R.id.contact_holder_text));
        assertEquals("T", text(row(1), R.id.tv_letter));
        assertEquals("Z", text(row(2), R.id.tv_letter));
        assertEquals(com.quabevia.R.drawable.ic_head_default,
                shadowOf(((ImageView) row(0).findViewById(R.id.iv_contact_photo)).getDrawable()).getCreatedFromResId());

        View bar = contacts.findViewById(R.id.alphaView);
        // The touch point is the middle of the 26th of 27 equal slots on the index bar; the test
        // expects that slot to be Z.
        float z = bar.getHeight() * 25.5f / 27;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, z, 0));
        // While the bar is pressed, the letter shows in empty_text. After release and 500 ms it is
        // hidden, and the Z row, position 2, is selected.
        assertEquals("Z", text(contacts, R.id.empty_text));
        assertEquals(View.VISIBLE, contacts.findViewById(R.id.empty_text).getVisibility());
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, z, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, contacts.findViewById(R.id.empty_text).getVisibility());
        assertEquals(2, list.getSelectedItemPosition());
    }

    @Test
    public void searchFiltersByInitialsNameAndNumberAndClears() {
        // "ls" matches 李四 by initials. During a search, touching the index bar shows no letter
        // overlay, and the clear button is visible.
        search("ls");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("李四", highlighted(row(0), R.id.contact_holder_text));
        View bar = contacts.findViewById(R.id.alphaView);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, bar.getHeight() * 25.5f / 27, 0));
        assertEquals(View.GONE, contacts.findViewById(R.id.empty_text).getVisibility());
        assertEquals(View.VISIBLE, contacts.findViewById(R.id.frag_btn_search_clear).getVisibility());
        search("tom");
        assertEquals("Tom", highlighted(row(0), R.id.contact_holder_text));
        // Digits match phone numbers, so 139 is highlighted in the number column.
        search("139");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("139", highlighted(row(0), R.id.tv_contact_phone));
        // Clearing restores all three rows and hides the clear button again.
        contacts.findViewById(R.id.frag_btn_search_clear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(View.GONE, contacts.findViewById(R.id.frag_btn_search_clear).getVisibility());
    }

    @Test
    public void addPrefillsTheTypedNumberOrName() {
        // Digits typed in search prefill PHONE in the insert intent; letters prefill NAME.
        search("13800");
        contacts.findViewById(R.id.ivRightIcon).performClick();
        assertEquals("13800", next(main).getStringExtra(ContactsContract.Intents.Insert.PHONE));
        search("Wang");
        contacts.findViewById(R.id.ivRightIcon).performClick();
        Intent insert = next(main);
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("Wang", insert.getStringExtra(ContactsContract.Intents.Insert.NAME));
    }

    @Test
    public void dialCallsOneNumberAtOnceAndOffersTheOthers() {
        // A contact with one number is called at once, as row 2 is with 13800138000. Row 1 has two
        // numbers and opens a list of them plus a last 取消 entry.
        row(2).findViewById(R.id.contact_holder_dial).performClick();
        assertEquals("13800138000", next(main).getStringExtra("phone"));
        row(1).findViewById(R.id.contact_holder_dial).performClick();
        ListView numbers = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.phone_list);
        assertEquals(3, numbers.getAdapter().getCount());
        assertEquals("取消", numbers.getAdapter().getItem(2));
        // Position 1 is the second number, the landline, which goes to CallingActivity
        // unformatted.
        shadowOf(numbers).performItemClick(1);
        Intent call = next(main);
        assertEquals(CallingActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("02112345678", call.getStringExtra("phone"));
        row(1).findViewById(R.id.contact_holder_dial).performClick();
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.phone_list)).performItemClick(2);
        // Choosing 取消 starts no activity.
        assertNull(next(main));
    }
}
