package com.quabevia.activity;

import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;

import cn.aicall.R;

final class TagLayoutRunnable implements Runnable {

	final InviteTagClickListener parent;
	private final Button button;

	TagLayoutRunnable(InviteTagClickListener invitetagclicklistener, Button button1) {
		parent = invitetagclicklistener;
		button = button1;
	}

	/**
	 * Removes the tag and its phone, then lays out the remaining tags again in the AbsoluteLayout.
	 */
	public final void run() {
		parent.activity.inviteLayout.removeView(button);
		String s = (String) button.getTag();
		InviteActivity.removeInvitee(parent.activity, s);
		AbsoluteLayout.LayoutParams layoutparams = null;
		int j = 5;
		int k = 3;
		int l = (int) parent.activity.getResources().getDimension(R.dimen.invite_item_height);
		int i = parent.activity.inviteLayout.getChildCount();
		View view;
		// lay the remaining tags out again, wrapping to a new row when one does not fit
		for (int j1 = 0; j1 < i; j1++) {
			view = parent.activity.inviteLayout.getChildAt(j1);
			if (j1 != 0) {

				View view1 = parent.activity.inviteLayout.getChildAt(j1 - 1);
				layoutparams = (AbsoluteLayout.LayoutParams) view1.getLayoutParams();
				// A tag starts 5 px after the previous one. If it would pass layoutWidth, it wraps
				// to x 5 and one row down. With a height of 40, rows sit at y 3, 46 and 89.
				j = layoutparams.x + view1.getMeasuredWidth() + 5;
				if ((j + view.getMeasuredWidth()) > parent.activity.layoutWidth) {
					k = k + l + 3;
					j = 5;
				}
			}
			parent.activity.layoutParams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, l, j, k);
			view.setLayoutParams(parent.activity.layoutParams);

		}
	}
}
