/*
 * Row click handler that flips the row's check box, which fires the box's own change listener so
 * the contact data is updated there.
 */
package com.quabevia.activity;

import android.view.View;
import android.widget.CheckBox;

import cn.aicall.R;

final class ContactCheckToggleListener implements
		android.view.View.OnClickListener {

	final ContactListAdapter adapter;

	ContactCheckToggleListener(ContactListAdapter contactlistadapter) {
		adapter = contactlistadapter;
	}

	public final void onClick(View view) {
		CheckBox checkbox = (CheckBox) view.findViewById(R.id.check_box);
		checkbox.setChecked(!checkbox.isChecked());
	}
}
