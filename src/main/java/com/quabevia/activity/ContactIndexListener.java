/*
 * Jumps the invite contact list to the first row for the letter chosen on the alphabet index,
 * using the adapter's letter-to-position map.
 */
package com.quabevia.activity;

import com.quabevia.widget.AlphaChangeListener;

final class ContactIndexListener implements AlphaChangeListener {

	final InviteContactActivity activity;

	ContactIndexListener(InviteContactActivity invitecontactactivity) {
		activity = invitecontactactivity;
	}

	@Override
	public final void onAlphaChanged(char c) {
		if (activity.contactAdapter != null) {
			String s = String.valueOf(c);
			int i = activity.contactAdapter.positionOf(s);
			// -1 means the map has no entry for that letter, so the list stays where it is.
			if (i != -1)
				activity.listView.setSelection(i);
		}
	}

	@Override
	public final void onTouchChanged(boolean flag) {
	}
}
