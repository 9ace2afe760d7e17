/*
 * Holds one call-log row's views for ContactMenuAdapter so recycled rows skip lookups. The byte
 * constructor ignores its marker and only forwards.
 */
package com.quabevia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class MenuViewHolder {
	final ContactMenuAdapter owner;
	View container;
	ImageView photoView;
	TextView nameView;
	TextView detailView;
	TextView phoneView;
	TextView locationView;
	TextView tagView;
	View dialButton;

	MenuViewHolder(ContactMenuAdapter contactMenuAdapter, byte marker) {
		this(contactMenuAdapter);
	}

	private MenuViewHolder(ContactMenuAdapter contactMenuAdapter) {
		owner = contactMenuAdapter;
	}

}
