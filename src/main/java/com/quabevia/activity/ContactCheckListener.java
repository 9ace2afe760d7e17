/*
 * Reacts to a row check box toggling: it writes the new state onto the ContactData kept in the
 * box's tag, redraws the list, then recounts the checked contacts to enable and label the confirm
 * button.
 */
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

	public final void onCheckedChanged(CompoundButton checkBox,
			boolean checked) {
		ContactData contact = (ContactData) checkBox.getTag();
		contact.checked = checked;
		adapter.activity.contactAdapter.notifyDataSetChanged();
		int checkedCount = 0;
		ContactData contactData;
		// The body fetches the next contact and the for-update adds one when it is checked, so
		// three checked of ten gives the label 确定(3) and an enabled button.
		for (Iterator<ContactData> iterator = adapter.activity.contacts
				.iterator(); iterator.hasNext(); checkedCount = contactData.checked ? checkedCount+1
				: checkedCount)
			 contactData = iterator.next();

		adapter.activity.confirmButton.setEnabled(checkedCount > 0);
		adapter.activity.confirmButton.setText("确定(" + checkedCount + ")");
	}
}
