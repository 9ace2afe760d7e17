/*
 * Closes the dial pad on any touch while it is visible, and returns false so the touched view
 * still gets the event.
 */
package com.quabevia.activity;

import android.view.MotionEvent;
import android.view.View;

final class DialTouchListener implements View.OnTouchListener
{
	final DialActivity activity;
	
	DialTouchListener(final DialActivity dA)
	{
		activity = dA;
	}

	@Override public final boolean onTouch(View v, MotionEvent e)
	{
		if (activity.dialpad.getVisibility() == View.VISIBLE)
			activity.closeDialpad();
		
		return false;
	}
}
