/*
 * Drives the dial pad's visibility around its slide animation. For a showing slide it makes the
 * pad visible at the start, shows the menu popup if digits are typed and dismisses the call
 * adapter's popup. For a hiding slide it hides the pad only when the animation ends, so the slide
 * stays on screen.
 */
package com.quabevia.activity;

import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

final class DialAnimationListener implements Animation.AnimationListener
{
	final DialActivity activity;
	private final boolean visible;
	
	DialAnimationListener(final DialActivity dA, final boolean v)
	{
		activity = dA;
		visible = v;
	}

	@Override public final void onAnimationStart(Animation animation)
	{
		if (visible)
		{
			if (activity.numberInput.length() > 0)
			{
				View pv = new View(activity.getActivity());
				
				activity.menuPopup.showAtLocation(pv, Gravity.BOTTOM, 0, 0);
				activity.menuPopup.update();
			}
			
			activity.dialpad.setVisibility(View.VISIBLE);
			activity.callAdapter.popup.dismiss();
		}
	}
	
	@Override public final void onAnimationRepeat(Animation animation)
	{
		
	}

	@Override public final void onAnimationEnd(Animation animation)
	{
		if (!visible)
			activity.dialpad.setVisibility(View.GONE);
	}
}
