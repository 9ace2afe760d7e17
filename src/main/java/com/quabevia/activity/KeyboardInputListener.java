/*
 * Reacts to letter picks: each pick hides the keyboard, scrolls the contact list to that letter's
 * section and shows the letter in emptyView. When the touch state reports not invisible, message 0
 * goes to the activity handler 500 ms later.
 */
package com.quabevia.activity;

import android.view.View;

import com.quabevia.util.NetworkUtil;
import com.quabevia.widget.AlphaChangeListener;

final class KeyboardInputListener implements AlphaChangeListener {
	final ContactActivity activity;

	KeyboardInputListener(ContactActivity act) {
		activity = act;
	}

	@Override
	public void onAlphaChanged(char ch) {
		NetworkUtil.hideSoftInput(activity.searchEdit);

		if (activity.adapter != null) {
			String input = String.valueOf(ch);

			int pos = activity.adapter.getSectionPosition(input);
			// A position of -10 from getSectionPosition is left alone, with no scroll and no
			// letter shown.
			if (pos != -10) {
				activity.listView.setSelection(pos);
				activity.emptyView.setText(input);
				activity.emptyView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onTouchChanged(boolean isInvisible) {
		if (!isInvisible) {
			activity.handler.sendEmptyMessageDelayed(0, 500);
		}
	}
}
