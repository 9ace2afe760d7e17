/*
 * Runs on the UI thread to show the lookup text in the dial screen's location label, then clears
 * the LocatHelper listener.
 */
package com.quabevia.activity;

import com.quabevia.helper.LocatHelper;

final class LookupResultUpdater implements Runnable {

	final LookupCallback parent;
	private final String text;

	LookupResultUpdater(LookupCallback lookupcallback, String s) {
		parent = lookupcallback;
		text = s;
	}

	public final void run() {
		parent.activity.locationText.setText(text);
		LocatHelper.setListener(null);
	}
}
