/*
 * Removes the static floating view from the window manager on click, and any exception from the
 * removal, such as when the view is already gone, is printed instead of thrown.
 */
package com.quabevia.activity;

import android.view.View;

final class FloatViewRemoveListener implements View.OnClickListener {
	final CallingActivity activity;

	FloatViewRemoveListener(CallingActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onClick(View arg0) {
		try {
			CallingActivity.windowManager.removeView(CallingActivity.floatView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
