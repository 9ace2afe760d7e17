/*
 * Animates an ImageView by showing frames[counter] every 500 ms on uiHandler, with counter cycling
 * 0, 1, 2, 3 and wrapping, so frames needs at least four entries.
 */
package com.quabevia.activity;

import android.widget.ImageView;

final class FrameAnimationRunnable implements Runnable {
	final CallingActivity activity;
	private final ImageView imageView;
	private final int[] frames;

	FrameAnimationRunnable(CallingActivity act, ImageView img, int[] fs) {
		activity = act;
		imageView = img;
		frames = fs;
	}

	public void run() {
		if (activity.counter > 0){
			imageView.setImageResource(frames[activity.counter - 1]);
		} else if (activity.counter == 0){
			imageView.setImageResource(R.drawable.call_plus);
		}
		imageView.setImageResource(frames[activity.counter]);
		activity.counter ++;
		if (activity.counter == 4)
			activity.counter = 0;
		// Reposts itself every time, so the animation runs until its callbacks are removed from
		// uiHandler.
		activity.uiHandler.postDelayed(this, 500);
	}
}
