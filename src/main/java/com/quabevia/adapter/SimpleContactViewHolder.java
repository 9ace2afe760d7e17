/*
 * Holds a SimpleContactAdapter row's views for reuse. The byte constructor ignores its marker and
 * only forwards.
 */
package com.quabevia.adapter;

import android.view.View;

import com.quabevia.widget.ColorTextView;

final class SimpleContactViewHolder {
	final SimpleContactAdapter owner;
	ColorTextView pinyinView;
	ColorTextView phoneView;
	ColorTextView nameView;
	View dialButton;

	SimpleContactViewHolder(SimpleContactAdapter contactAdapter, byte marker) {
		this(contactAdapter);
	}

	private SimpleContactViewHolder(SimpleContactAdapter contactAdapter) {
		owner = contactAdapter;
	}

}
