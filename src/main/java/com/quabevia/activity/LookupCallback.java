/*
 * Forwards a lookup result to the UI thread, where LookupResultUpdater shows it on DialActivity.
 */
package com.quabevia.activity;

import com.quabevia.helper.ResultCallback;

final class LookupCallback implements ResultCallback {

	final DialActivity activity;

	LookupCallback(DialActivity dialactivity) {
		activity = dialactivity;
	}

	@Override
	public final void onResult(String result) {
		activity.getActivity().runOnUiThread(new LookupResultUpdater(this, result));
	}
}
