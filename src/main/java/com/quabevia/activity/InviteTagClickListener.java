/*
 * Removes an invitee tag when it is tapped: it plays a 500 ms shrink animation on the button, then
 * posts TagLayoutRunnable after the same 500 ms to drop the tag and lay out the rest.
 */
package com.quabevia.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

final class InviteTagClickListener implements View.OnClickListener {

	final InviteActivity activity;

	InviteTagClickListener(InviteActivity inviteactivity) {
		activity = inviteactivity;
	}

	@Override
	public final void onClick(View view) {
		Button button = (Button) view;
		try {
			Animation animation = AnimationUtils.loadAnimation(activity,
					cn.aicall.R.anim.view_shrink_out);
			animation.setDuration(500L);
			view.startAnimation(animation);
			view.postDelayed(new TagLayoutRunnable(this, button), 500L);
		} catch (Exception ignored) {
			ignored.printStackTrace();
		}
	}
}
