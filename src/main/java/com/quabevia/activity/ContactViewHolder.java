/*
 * Holds the name, number and check box views of one inflated row, so getView can reuse them
 * without calling findViewById again.
 */
package com.quabevia.activity;

import android.widget.CheckBox;
import android.widget.TextView;

final class ContactViewHolder {

	final ContactListAdapter adapter;
	TextView nameView;
	TextView phoneView;
	CheckBox checkBox;

	ContactViewHolder(ContactListAdapter contactlistadapter) {
		adapter = contactlistadapter;
	}
}
