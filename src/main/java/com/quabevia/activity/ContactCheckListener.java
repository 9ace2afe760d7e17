package com.quabevia.activity;

import android.widget.CompoundButton;

import com.quabevia.data.ContactData;

import java.util.Iterator;

final class ContactCheckListener implements
		android.widget.CompoundButton.OnCheckedChangeListener {

	final ContactListAdapter adapter;

	ContactCheckListener(ContactListAdapter contactlistadapter) {
		adapter = contactlistadapter;
	}

	/**
	 * Saves the state on the tagged contact, then recounts all checked contacts. The confirm
	 * button is enabled only above 0 and shows the count, e.g. "(3)".
	 */
	public final void onCheckedChanged(CompoundButton compoundbutton,
			boolean flag) {
		ContactData contactdata = (ContactData) compoundbutton.getTag();
		contactdata.checked = flag;
		adapter.activity.contactAdapter.notifyDataSetChanged();
		int i = 0;
		ContactData contactData;
		for (Iterator<ContactData> list = adapter.activity.contacts
				.iterator(); list.hasNext(); i = contactData.checked ? i+1
				: i)
			 contactData = list.next();

		adapter.activity.confirmButton.setEnabled(i > 0);
		adapter.activity.confirmButton.setText("确定(" + i + ")");
	}
}
