/*
 * Counts ringTimeout down once per second on uiHandler and ends the call when it reaches zero.
 */
package com.quabevia.activity;

final class CallTimerTask implements Runnable {
	final CallingActivity activity;

	CallTimerTask(CallingActivity act) {
		activity = act;
	}

	public void run() {
		activity.uiHandler.postDelayed(this, 1000);
		activity.ringTimeout--;

		if (activity.ringTimeout <= 0) {
			activity.ringTimeout = 0;
			// Cancels the run posted at the top of this method; for example, starting from 3, the
			// third run ends the call.
			activity.uiHandler.removeCallbacks(this);

			activity.endCall(false);
		}
	}
}
