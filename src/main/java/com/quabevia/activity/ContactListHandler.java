/*
 * After normal dispatch, message 0 hides emptyView and message 1 installs a new contact list and
 * syncs the adapter, index bar and search box with it.
 */
package com.quabevia.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

final class ContactListHandler extends Handler {
	final ContactActivity activity;

	ContactListHandler(ContactActivity act) {
		activity = act;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		switch (msg.what) {
		case 0:
			activity.emptyView.setVisibility(View.GONE);
			break;
		case 1:
			if (msg.obj != null) {
				// A null obj keeps the previous static list, which must then already be set, since
				// its size is read below.
				ContactActivity.contacts = (List) msg.obj;
				activity.adapter.setContacts(ContactActivity.contacts);
			}
			// pendingRefresh ends up true exactly when the list arrived while attached was false.
			if (activity.attached) {
				activity.pendingRefresh = false;
			} else {
				activity.pendingRefresh = true;
			}

			activity.adapter.notifyDataSetChanged();

			activity.alphaView.setVisibility(ContactActivity.contacts.size() == 0 ? View.GONE
					: View.VISIBLE);
			activity.searchEdit.setEnabled(ContactActivity.contacts.size() > 0);
			break;
		}
	}
}
