/*
 * Holds one ContactAdapter row's views so a recycled row skips findViewById. The byte argument of
 * the package constructor is ignored; that constructor only forwards to the private one.
 */
package com.quabevia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabevia.widget.ColorTextView;

final class ContactViewHolder {
	final ContactAdapter owner;
	View container;
	ColorTextView pinyinView;
	TextView locationView;
	ColorTextView phoneView;
	ColorTextView nameText;
	View dialButton;
	ImageView photoView;
	TextView nameView;

	ContactViewHolder(ContactAdapter contactAdapter, byte marker) {
		this(contactAdapter);
	}

	private ContactViewHolder(ContactAdapter contactAdapter) {
		owner = contactAdapter;
	}

}
