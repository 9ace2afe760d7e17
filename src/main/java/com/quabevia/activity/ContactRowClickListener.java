/*
 * Click handler that keeps a single selection: it unchecks the previously selected contact, copies
 * the clicked check box's state onto the contact in its tag, remembers that contact as selected
 * and redraws the list.
 */
package com.quabevia.activity;

import android.view.View;
import android.widget.CheckBox;

import com.quabevia.data.ContactData;

final class ContactRowClickListener implements View.OnClickListener {

	final ContactListAdapter adapter;

	ContactRowClickListener(ContactListAdapter contactlistadapter) {
		adapter = contactlistadapter;
	}

	@Override
	public final void onClick(View view) {
		if (adapter.selectedContact != null)
			adapter.selectedContact.checked = false;
		CheckBox checkbox = (CheckBox) view;
		ContactData contactdata = (ContactData) view.getTag();
		contactdata.checked = checkbox.isChecked();
		adapter.selectedContact = contactdata;
		adapter.activity.contactAdapter.notifyDataSetChanged();
	}
}
