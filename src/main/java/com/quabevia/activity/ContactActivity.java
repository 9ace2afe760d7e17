/*
 * Shows the contact list with a search box and an alphabet side index. onCreate takes the contact
 * list from the ContactUtil singleton into a static field and builds the adapter, and onCreateView
 * finds the views and attaches the listeners. onActivityCreated then sets the adapter and
 * registers this fragment with ContactUtil and LocatHelper. Their callbacks post message 1 to
 * handler instead of touching views directly. Search text either restores the full list or is
 * escaped and posted to the list view as a filter task.
 */
package com.quabevia.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quabevia.adapter.ContactAdapter;
import com.quabevia.helper.LocatHelper;
import com.quabevia.helper.ResultCallback;
import com.quabevia.util.ContactListener;
import com.quabevia.util.ContactUtil;
import com.quabevia.widget.AlphaChangeListener;
import com.quabevia.widget.AlphaView;

import java.util.ArrayList;
import java.util.List;

public class ContactActivity extends BaseFragment implements ContactListener, ResultCallback {
    ListView listView;
    EditText searchEdit;
    AlphaView alphaView;//快速滚动索引
    TextView emptyView;

    View clearButton;
    ContactAdapter adapter;
    /**
     * Static, so every instance shares one list; onCreate replaces it with ContactUtil's current
     * list.
     */
    static List contacts = new ArrayList(); //source
    List filteredContacts;//filtered source

    /**
     * True from onActivityCreated until onDestroyView; the callbacks read it before they post to
     * handler.
     */
    boolean attached = true;
    /**
     * When true, onActivityCreated notifies the adapter once and then clears the flag.
     */
    boolean pendingRefresh = false;

    Handler handler = new ContactListHandler(this);
    View.OnTouchListener touchListener = new ContactTouchListener(this);
    private TextWatcher searchWatcher = new ContactSearchWatcher(this);
    AlphaChangeListener sideBarListener = new KeyboardInputListener(this);

    /**
     * Empty or null text clears the highlight key and puts the unfiltered static list back into
     * the adapter at once; any other text is filtered by a task posted to the list view.
     */
    static void searchContacts(ContactActivity activity, String text) {
        if (TextUtils.isEmpty(text)) {
            activity.adapter.setSearching("");
            activity.adapter.setContacts(contacts);
            activity.adapter.notifyDataSetChanged();
        } else {
            //转义正则表达式中的特殊字符
            String key = text.replace("+", "\\+").replace("*", "\\*").replace("?", "\\?");
            try {
                // The task runs later on the list view's thread with the escaped key; any
                // exception from posting is only printed.
                activity.listView.post(new ContactFilterTask2(activity, key));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onResult(String location) {
        // Acts only when location is null while the view exists: it wakes the handler and
        // unregisters from LocatHelper so it gets no further results.
        if (attached && location == null) {
            handler.sendEmptyMessage(1);
            LocatHelper.setListener(null);
        }
    }

    @Override
    public final void onContactsLoaded(List loadedContacts) {
        // A null list while attached sends an empty message 1; any other case, including a null
        // list after detaching, sends message 1 with the list as its obj.
        if (loadedContacts == null && attached) {
            handler.sendEmptyMessage(1);
        } else {
            Message msg = Message.obtain(handler, 1, loadedContacts);
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        attached = true;
        // Reads the static list as it is now: an empty list hides the side index and disables the
        // search box.
        alphaView.setVisibility(contacts.size() == 0 ? View.GONE : View.VISIBLE);
        searchEdit.setEnabled(contacts.size() > 0);
        listView.setAdapter(adapter);
        if (pendingRefresh) {
            adapter.notifyDataSetChanged();
            pendingRefresh = false;
        }
        // Registered only after the adapter is attached, because the callbacks lead to handler
        // work on the list.
        ContactUtil.getInstance().setListener(this);
        LocatHelper.setListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivRightIcon://添加联系人
                String search = searchEdit.getText().toString().trim();
                // Picks where the typed text goes in the insert screen: blank gives both fields
                // empty, all digits such as "13800" fills the number, anything else such as "Li 3"
                // fills the name.
                if (search == null || search.length() == 0) {
                    ContactUtil.openInsertContact(getActivity(), "", "");
                } else if (search.matches("[0-9]+")) {
                    ContactUtil.openInsertContact(getActivity(), search, "");
                } else {
                    ContactUtil.openInsertContact(getActivity(), "", search);
                }
                break;
            case R.id.frag_btn_search_clear:
                searchEdit.setText("");//触发文本改变事件
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contacts = ContactUtil.getInstance().getContacts();
        adapter = new ContactAdapter();
        filteredContacts = new ArrayList();
        ContactUtil.getInstance().notified = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflated with no parent; the returned view is attached by the fragment framework.
        View frag = inflater.inflate(R.layout.fragment_contact, null);
        this.setupTitleBar(frag, R.string.contact_title, R.drawable.title_btn_add, this);
        searchEdit = (EditText) frag.findViewById(R.id.frag_edit_contact_search);
        clearButton = frag.findViewById(R.id.frag_btn_search_clear);
        listView = (ListView) frag.findViewById(R.id.frag_lv_contacts);
        alphaView = (AlphaView) frag.findViewById(R.id.alphaView);
        emptyView = (TextView) frag.findViewById(R.id.empty_text);
        searchEdit.addTextChangedListener(searchWatcher);
        searchEdit.setOnTouchListener(touchListener);
        clearButton.setOnClickListener(this);
        listView.setOnTouchListener(touchListener);
        alphaView.setOnAlphaChangeListener(sideBarListener);
        return frag;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this onResult does nothing, but onContactsLoaded still sends a message when the
        // list is non-null.
        attached = false;
    }
}
