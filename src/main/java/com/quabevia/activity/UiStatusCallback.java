/*
 * Receives a result string and moves the number-view update onto the UI thread, whichever thread
 * onResult is called from.
 */
package com.quabevia.activity;

import com.quabevia.helper.ResultCallback;

final class UiStatusCallback implements ResultCallback {
	final CallingActivity activity;

	UiStatusCallback(CallingActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onResult(String p) {
		activity.runOnUiThread(new UpdateTextRunnable(this, p));
	}
}
