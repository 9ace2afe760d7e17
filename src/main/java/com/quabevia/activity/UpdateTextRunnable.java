/*
 * Shows the received message in CallingActivity's numberView, then calls
 * LocatHelper.setListener(null) once the text is set.
 */
package com.quabevia.activity;

import com.quabevia.helper.LocatHelper;

final class UpdateTextRunnable implements Runnable {
	final UiStatusCallback callback;
	private final String message;

	UpdateTextRunnable(UiStatusCallback _callback, String _message) {
		callback = _callback;
		message = _message;
	}

	@Override
	public void run() {
		callback.activity.numberView.setText(message);
		LocatHelper.setListener(null);
	}
}
