/*
 * Handles taps in the number chooser built by ContactClickListener, where items holds the numbers
 * followed by one cancel entry.
 */
package com.quabevia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.quabevia.widget.MessageDialog;

import java.util.List;

final class PhoneChooserItemListener implements AdapterView.OnItemClickListener {
	final ContactClickListener owner;
	private final List items;
	private final Context context;
	private final MessageDialog dialog;

	PhoneChooserItemListener(ContactClickListener contactClickListener, List list,
			Context context, MessageDialog messagedialog) {
		owner = contactClickListener;
		items = list;
		this.context = context;
		dialog = messagedialog;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// the last entry is the cancel item
		if(position!=-1+items.size()){
			ContactClickListener.dial(context,(String)items.get(position));
		}
		// Closes the dialog for every tap, whether it dialed or not.
		dialog.dismiss();
	}
}
