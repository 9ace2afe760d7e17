/*
 * Runs after a tag's shrink animation. It removes the tag button and its phone number from the
 * invitees, then places every remaining tag again, left to right, in AbsoluteLayout rows.
 */
package com.quabevia.activity;

import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;

import cn.aicall.R;

final class TagLayoutRunnable implements Runnable {

	final InviteTagClickListener parent;
	private final Button button;

	TagLayoutRunnable(InviteTagClickListener clickListener, Button tag) {
		parent = clickListener;
		button = tag;
	}

	public final void run() {
		parent.activity.inviteLayout.removeView(button);
		String phone = (String) button.getTag();
		InviteActivity.removeInvitee(parent.activity, phone);
		AbsoluteLayout.LayoutParams prevParams = null;
		int left = 5;
		int top = 3;
		int height = (int) parent.activity.getResources().getDimension(R.dimen.invite_item_height);
		int count = parent.activity.inviteLayout.getChildCount();
		View view;
		// lay the remaining tags out again, wrapping to a new row when one does not fit
		for (int index = 0; index < count; index++) {
			view = parent.activity.inviteLayout.getChildAt(index);
			if (index != 0) {

				View prevView = parent.activity.inviteLayout.getChildAt(index - 1);
				prevParams = (AbsoluteLayout.LayoutParams) prevView.getLayoutParams();
				// Each tag starts 5 px after the previous one. For example, a previous tag at x 5
				// with width 100 gives left 110; if 110 plus this tag's width exceeds layoutWidth,
				// the tag wraps to x 5 on a row height + 3 lower.
				left = prevParams.x + prevView.getMeasuredWidth() + 5;
				if ((left + view.getMeasuredWidth()) > parent.activity.layoutWidth) {
					top = top + height + 3;
					left = 5;
				}
			}
			parent.activity.layoutParams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, height, left, top);
			view.setLayoutParams(parent.activity.layoutParams);

		}
	}
}
