/*
 * Empties the password field whose clear button was clicked, matching the button by reference; a
 * click from any other view does nothing.
 */
package com.quabevia.activity;

import android.view.View;

final class PasswordSetClearListener implements View.OnClickListener {
	final PasswordSetActivity activity;

	PasswordSetClearListener(PasswordSetActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		if (v == activity.oldPasswordClear) {
			activity.oldPasswordEdit.setText("");
		} else if (v == activity.newPasswordClear) {
			activity.newPasswordEdit.setText("");
		} else if (v == activity.confirmPasswordClear) {
			activity.confirmPasswordEdit.setText("");
		}
	}
}
