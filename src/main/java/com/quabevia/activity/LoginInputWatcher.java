/*
 * Reformats the login phone field with PhoneUtil.formatPhone while the user types and stores the
 * digits without spaces in activity.phone.
 */
package com.quabevia.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.quabevia.util.PhoneUtil;

import cn.aicall.R;

final class LoginInputWatcher implements TextWatcher {

	final LoginActivity activity;
	private int		inputId;

	public LoginInputWatcher(LoginActivity activity) {
		this.activity = activity;
		// inputId is assigned only here, so the switch always takes the phone_edit case.
		inputId = R.id.phone_edit;
	}

	public final void afterTextChanged(Editable s) {
		switch (inputId) {
		case R.id.phone_edit:
			// Comparing with the last formatted text stops the loop: setText fires this watcher
			// again, and that second pass sees equal text and skips reformatting.
			if (!activity.formattedPhone.equals(s.toString())) {
				activity.formattedPhone = PhoneUtil.formatPhone(s
						.toString().replaceAll(" ", ""));
				activity.phoneEdit.setText(activity.formattedPhone);
			}
			// The cursor is moved to the end because the spaces added by formatting shift the
			// typed positions.
			activity.phoneEdit.setSelection(activity.formattedPhone.length());
			activity.phone = activity.formattedPhone.replaceAll(" ", "");
			break;

		case R.id.extra_edit:
			if (!activity.formattedExtra.equals(s.toString())) {
				activity.formattedExtra = PhoneUtil.formatPhone(s.toString().replaceAll(" ", ""));
				activity.extraEdit.setText(activity.formattedExtra);
			}
			activity.extraEdit.setSelection(activity.formattedExtra.length());
			break;
		}

	}

	public final void beforeTextChanged(CharSequence charsequence, int i,
			int j, int k) {

	}

	public final void onTextChanged(CharSequence s, int position, int before,
			int count) {
		
	}
}
