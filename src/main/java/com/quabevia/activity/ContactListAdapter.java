/*
 * Adapter over InviteContactActivity.contacts that builds one check box row per contact and caches
 * row views in a ContactViewHolder. Tapping a row flips its box through
 * ContactCheckToggleListener, and the box change reaches ContactCheckListener, which finds its
 * contact in the box tag. positionOf backs the alphabet index and setAllChecked backs select-all.
 */
package com.quabevia.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.quabevia.data.ContactData;

import java.util.Iterator;

import cn.aicall.R;

/**
 * Lists contacts with a check box per row. The checked state lives on each ContactData, so
 * it survives row reuse.
 */
final class ContactListAdapter extends BaseAdapter {

	final InviteContactActivity activity;
	ContactData selectedContact;
	CompoundButton.OnCheckedChangeListener checkListener;
	android.view.View.OnClickListener clickListener;
	android.view.View.OnClickListener rowClickListener;

	public ContactListAdapter(InviteContactActivity invitecontactactivity) {
		checkListener = new ContactCheckListener(this);
		clickListener = new ContactRowClickListener(this);
		rowClickListener = new ContactCheckToggleListener(this);
		activity = invitecontactactivity;
	}

	private ContactData getContact(int i) {
		return (ContactData) activity.contacts.get(i);
	}

	public final int getCount() {
		return activity.contacts.size();
	}

	public final Object getItem(int i) {
		return getContact(i);
	}

	public final long getItemId(int i) {
		return i;
	}

	public final View getView(int i, View view, ViewGroup viewgroup) {
		ContactViewHolder contactViewHolder;
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(
					R.layout.invite_contact_row, null);
			contactViewHolder = new ContactViewHolder(this);
			contactViewHolder.nameView = (TextView) view
					.findViewById(R.id.name);
			contactViewHolder.phoneView = (TextView) view
					.findViewById(R.id.number);
			contactViewHolder.checkBox = (CheckBox) view.findViewById(R.id.check_box);
			contactViewHolder.checkBox.setOnCheckedChangeListener(checkListener);
			view.setOnClickListener(rowClickListener);
			view.setTag(contactViewHolder);
		} else {
			contactViewHolder = (ContactViewHolder) view.getTag();
		}
		ContactData contactData = getContact(i);
		// The tag must be set before setChecked: setChecked fires checkListener, which reads the
		// tag, so this order makes it write to this row's contact and not to the contact a reused
		// view showed before.
		contactViewHolder.checkBox.setTag(contactData);
		contactViewHolder.nameView.setText(contactData.getSearchKey());
		contactViewHolder.phoneView.setText(contactData.listPhone);
		contactViewHolder.checkBox.setChecked(contactData.checked);
		return view;
	}

	public final int positionOf(String s) {
		// Returns the row index stored for a letter key, or -1 when the map is null or lacks the
		// key.
		if (activity.letterPositions != null && activity.letterPositions.containsKey(s))
			return ((Integer) activity.letterPositions.get(s)).intValue();
		else
			return -1;
	}

	public final void setAllChecked(boolean flag) {
		ContactData contactData;
		for (Iterator<ContactData> contactDataList = activity.contacts.iterator(); contactDataList
				.hasNext(); contactData.checked = flag) {
			contactData = contactDataList.next();
		}

		notifyDataSetChanged();
	}
}
