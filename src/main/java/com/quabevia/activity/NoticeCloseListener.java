/*
 * Close button handler that finishes the notice popup activity when tapped.
 */
package com.quabevia.activity;

import android.view.View;

final class NoticeCloseListener implements View.OnClickListener {

	final NoticePopActivity activity;

	NoticeCloseListener(NoticePopActivity noticepopactivity) {
		activity = noticepopactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
