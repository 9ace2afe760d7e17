/*
 * Dial pad screen: on-screen keys write into a number field that accepts no soft keyboard, while a
 * call history list, a contact search list and a popup call menu react to the number. onCreate
 * copies call log data from CallLogUtil into static fields and builds both adapters, and
 * onCreateView finds views and wires the keys. onActivityCreated creates the handler, registers
 * with CallLogUtil and LocatHelper, registers the broadcast receiver and may show an update
 * dialog. onDestroyView closes the popups and unregisters the receiver. Contact search relies on
 * matchContact and regex patterns, and number location relies on LocatHelper.
 */
package com.quabevia.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quabevia.adapter.ContactMenuAdapter;
import com.quabevia.adapter.SimpleContactAdapter;
import com.quabevia.data.AppPreferences;
import com.quabevia.data.ContactData;
import com.quabevia.data.PhoneNumber;
import com.quabevia.helper.LocatHelper;
import com.quabevia.helper.ResultCallback;
import com.quabevia.util.CallLogListener;
import com.quabevia.util.CallLogUtil;
import com.quabevia.util.PhoneUtil;
import com.quabevia.widget.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DialActivity extends BaseFragment implements View.OnClickListener, CallLogListener, ResultCallback {
    /**
     * Indexed by a key's tag, so tag 0 gives "1" and tag 9 gives "0".
     */
    static final String[] DIGITS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"};
    /**
     * Regex character classes in the same order as DIGITS; "[2ABCacb]" matches the digit 2 or a, b
     * or c in either case, and "[0+]" matches 0 or a plus sign.
     */
    static final String[] KEY_LETTERS = {"[1]", "[2ABCacb]", "[3DEFdef]", "[4GHIghi]", "[5JKLjkl]", "[6MNOmno]", "[7PQRSpqrs]", "[8TUVtuv]", "[9WXYZwxyz]", "[0+]"};

    EditText numberInput;
    TextView locationText;
    ProgressBar progressBar;

    ListView dialListView, contactListView;
    PopupWindow menuPopup;

    View callNumberLayout, dialpad;

    /**
     * attached goes false in onDestroyView, which stops onResult from posting; enabled gates
     * closeDialpad.
     */
    boolean attached = true;
    /**
     * When true, onActivityCreated refreshes the history adapter once and clears it.
     */
    boolean needsRefresh = false;
    boolean enabled = true;

    ToneGenerator toneGenerator;
    Vibrator vibrator;

    /**
     * Created in onActivityCreated before the listeners that send through it are registered, and
     * rebuilt each time that method runs.
     */
    private Handler handler;
    /**
     * Static and shared between instances; onCreate replaces both with CallLogUtil's current data.
     */
    static HashMap callLogs = new HashMap();
    static List recentNumbers = new ArrayList();
    ContactMenuAdapter callAdapter;
    SimpleContactAdapter contactAdapter;

    TextView versionText;
    String location = null;

    /**
     * Filtering runs later in a task posted to the contact search list, not during the call.
     */
    static void searchNumber(DialActivity activity, String number) {
        activity.contactListView.post(new ContactFilterTask(activity, number));
    }

    /**
     * The animation is chosen by show, started on the dial pad, and only then given a listener
     * that receives the same show flag.
     */
    static void playSlideAnimation(DialActivity activity, boolean show) {
        Animation animation = AnimationUtils.loadAnimation(activity.getActivity(), show ? R.anim.keypad_show : R.anim.keypad_hidden);
        activity.dialpad.startAnimation(animation);
        animation.setAnimationListener(new DialAnimationListener(activity, show));
    }

    /**
     * pattern is tried on the search key, the full spelling and every phone number; shortPattern
     * is tried only on the short spelling. Match fields are reset first so highlights from the
     * previous query never remain. Only the first match in each field is kept. When several phones
     * match, the last one sets listPhoneMatch and listPhone. Returns true if any field matched.
     */
    static boolean matchContact(ContactData contact, Pattern pattern, Pattern shortPattern) {
        boolean matched = false;
        Matcher keyMatcher = pattern.matcher(contact.getSearchKey());
        Matcher shortMatcher = shortPattern.matcher(contact.shortSpell);
        Matcher fullMatcher = pattern.matcher(contact.pinyinName);
        contact.listPhoneMatch = "";
        contact.shortSpellMatch = "";
        contact.pinyinMatch = "";
        contact.nameMatch = "";
        if (keyMatcher.find()) {
            contact.nameMatch = keyMatcher.group();
            matched = true;
        }
        if (fullMatcher.find()) {
            contact.pinyinMatch = fullMatcher.group();
            matched = true;
        }
        if (shortMatcher.find()) {
            contact.shortSpellMatch = shortMatcher.group();
            matched = true;
        }
        for (PhoneNumber phone : (List<PhoneNumber>) contact.getPhones()) {
            Matcher numberMatcher = pattern.matcher(phone.getNumber());
            if (numberMatcher.find()) {
                contact.listPhoneMatch = numberMatcher.group();
                contact.listPhone = phone.getNumber();
                matched = true;
            }
        }
        return matched;
    }

    /**
     * Mobile branch: a leading "1" and 7 to 11 characters, so "1380013" qualifies. Landline
     * branch: a leading "0" and 3 to 12 characters, so "010" qualifies but "01" falls through and
     * clears the text.
     */
    static void showLocation(DialActivity activity, String number) {
        int length = number.length();
        if (number.startsWith("1") && number.length() >= 7 && length <= 11) {
            //手机号码
            activity.numberInput.post(new PhoneNumberLookupTask(activity, number));
            // A single-space location means the lookup is not ready, so LookupCallback
            // waits for LocatHelper. Any other value is shown as it is.
            if (" ".equals(activity.location)) {
                LocatHelper.setListener(new LookupCallback(activity));
            } else {
                activity.locationText.setText(activity.location);
            }
        } else if (number.startsWith("0") && length > 2 && length < 13) {
            //带区号的固定电话
            activity.location = LocatHelper.getCachedLocation(number);
            activity.locationText.setText(activity.location);
        } else {
            activity.locationText.setText("");
        }
    }

    @Override
    public final void onResult(String location) {
        // Only a null location while attached wakes the handler, and the listener is then removed
        // so no further results arrive.
        if (attached && location == null) {
            handler.sendEmptyMessage(1);
            LocatHelper.setListener(null);
        }
    }

    @Override
    public final void onCallLogLoaded(HashMap logs, List numbers) {
        if (logs == null && attached) {
            handler.sendEmptyMessage(1);
        } else {
            // Logs and numbers travel together as a two-element Object array in the message's obj.
            Message msg = Message.obtain(handler, 1, new Object[]{logs, numbers});
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        attached = true;
        enabled = true;
        // The history adapter is attached before any pending refresh so the notify reaches the
        // list.
        dialListView.setAdapter(callAdapter);
        if (needsRefresh) {
            callAdapter.notifyDataSetChanged();
            needsRefresh = false;
        }
        handler = new DialResultHandler(this);
        CallLogUtil.getInstance().setListener(this);
        LocatHelper.setListener(this);

        contactListView.setAdapter(contactAdapter);

        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.aicall.show.dailpad");
        filter.addAction("cn.aicall.clear.keypadnum");
        filter.addAction("cn.aicall.msg.update");
        filter.addAction("cn.aicall.notice");
        filter.addAction("cn.aicall.progress");
        // Registered here for five custom actions and unregistered in onDestroyView, so the two
        // calls stay paired across view recreation.
        this.getActivity().registerReceiver(receiver, filter);

        // Skipped when the host activity is finishing, since a dialog cannot be shown on it then.
        // confFlags[0] is shown as the version and confFlags[1] as the change text.
        if (AppPreferences.getInstance().isUpdatePrompt() && !this.getActivity().isFinishing()) {
            final String[] versionInfo = AppPreferences.getInstance().confFlags;
            MessageDialog dialog = new MessageDialog(this.getActivity());
            dialog.setTitle("最新版本 " + versionInfo[0]);
            // Back press cannot close the dialog.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.version_dialog);
            progressBar = (ProgressBar) dialog.findViewById(R.id.downloadProgress);
            versionText = (TextView) dialog.findViewById(R.id.downloadVersion);
            versionText.setText(versionInfo[1]);//版本更新之更新内容
            dialog.findViewById(R.id.btn_right).setOnClickListener(new DownloadClickListener(this, versionInfo));
            dialog.show();
        }
    }

    public final void closeDialpad() {
        // When enabled, broadcasts the dial pad action with state false and closes the popup menu.
        if (enabled) {
            Intent intent = new Intent("cn.aicall.show.dailpad");
            intent.putExtra("state", false);
            this.getActivity().sendBroadcast(intent);
            menuPopup.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.namemenu_call:
                if (numberInput.length() > 0) {
                    Intent intent = new Intent(getActivity(), CallingActivity.class);
                    // Spaces added by formatting are stripped before the number goes to the
                    // calling screen, so "138 0013" is sent as "1380013".
                    intent.putExtra("phone", numberInput.getText().toString().replaceAll(" ", ""));
                    startActivity(intent);
                }
                break;
            case R.id.namemenu_cancel:
                closeDialpad();
                break;
            case R.id.namemenu_lookup:
                // Asks the host, by broadcast, to switch to tab index 1, then closes the menu.
                Intent intent = new Intent("cn.aicall.switch.tab");
                intent.putExtra("tabindex", 1);
                this.getActivity().sendBroadcast(intent);
                menuPopup.dismiss();
                break;
            case R.id.dialfrag_btn_history:
                startWithTransition(DialSetActivity.class);
                break;
            case R.id.dialfrag_btn_delete:
                // Removes the last digit from the unformatted text and formats again, so "138
                // 0013" becomes "1380013", then "138001", which formatPhone lays out anew. On an
                // empty field it only shows the history list.
                String num = numberInput.getText().toString().replaceAll(" ", "");
                int len = num.length();
                if (len > 0) {
                    numberInput.setText(PhoneUtil.formatPhone(num.substring(0, len - 1)));
                } else {
                    this.dialListView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callLogs = CallLogUtil.getInstance().getEntries();
        recentNumbers = CallLogUtil.getInstance().getNumbers();
        callAdapter = new ContactMenuAdapter(this);
        contactAdapter = new SimpleContactAdapter();
        CallLogUtil.getInstance().notified = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View frag = inflater.inflate(R.layout.fragment_dial, null);
        this.setupTitleBar(frag, R.string.dial_title, 0, null);
        locationText = (TextView) frag.findViewById(R.id.dialfrag_txt_location);
        callNumberLayout = frag.findViewById(R.id.llyt_call_num);
        dialpad = frag.findViewById(R.id.dialpad);
        numberInput = (EditText) frag.findViewById(R.id.dialfrag_et_num);//拨号盘输入框

        numberInput.setCursorVisible(false);
        // Input type and hidden cursor keep the field fed only by the key listeners and the delete
        // button.
        numberInput.setInputType(InputType.TYPE_NULL);//置空输入类型，拨号的输入应屏蔽掉小键盘
        numberInput.addTextChangedListener(numberWatcher);
        dialListView = (ListView) frag.findViewById(R.id.dialfrag_lv_history);
        contactListView = (ListView) frag.findViewById(R.id.dialfrag_lv_search);
        // Full-width popup sized to its content, holding the call, cancel and lookup items handled
        // in onClick.
        menuPopup = new PopupWindow(LayoutInflater.from(getActivity()).inflate(R.layout.namepopup_menu, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPopup.setAnimationStyle(R.style.AnimBottom);
        View menuView = menuPopup.getContentView();
        menuView.findViewById(R.id.namemenu_call).setOnClickListener(this);
        menuView.findViewById(R.id.namemenu_cancel).setOnClickListener(this);
        menuView.findViewById(R.id.namemenu_lookup).setOnClickListener(this);
        frag.findViewById(R.id.dialfrag_btn_delete).setOnLongClickListener(deleteLongClickListener);
        frag.findViewById(R.id.dialfrag_btn_delete).setOnClickListener(this);
        frag.findViewById(R.id.dialfrag_btn_history).setOnClickListener(this);
        dialListView.setOnTouchListener(touchListener);
        contactListView.setOnTouchListener(touchListener);
        dialpad.setOnClickListener(this);
        int[] keys = {R.id.dialfrag_btn_num1, R.id.dialfrag_btn_num2,
                R.id.dialfrag_btn_num3, R.id.dialfrag_btn_num4,
                R.id.dialfrag_btn_num5, R.id.dialfrag_btn_num6,
                R.id.dialfrag_btn_num7, R.id.dialfrag_btn_num8,
                R.id.dialfrag_btn_num9, R.id.dialfrag_btn_num0};
        // Each key's tag is its index in keys, the same as its digit's index in DIGITS, so num1
        // carries 0 and num0 carries 9.
        for (int i = 0, length = keys.length; i < length; i++) {
            frag.findViewById(keys[i]).setOnClickListener(keyClickListener);
            frag.findViewById(keys[i]).setTag(i);
        }
        return frag;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        attached = false;
        // Both popups are closed with the view so neither window outlives it.
        callAdapter.popup.dismiss();
        menuPopup.dismiss();
        this.getActivity().unregisterReceiver(receiver);
    }

    TextWatcher numberWatcher = new DialTextWatcher(this);

    View.OnTouchListener touchListener = new DialTouchListener(this);

    static final int keyCodes[] = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 0, 11};

    View.OnClickListener keyClickListener = new DialKeyClickListener(this);

    View.OnLongClickListener deleteLongClickListener = new ClearLongClickListener(this);

    private BroadcastReceiver receiver = new DialBroadcastReceiver(this);
}
