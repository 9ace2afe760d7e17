package com.quabevia.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.quabevia.util.PhoneUtil;

import cn.aicall.R;

final class LoginInputWatcher implements TextWatcher {

	final LoginActivity activity;
	/**
	 * Set only in the constructor to phone_edit, so only the phone branch runs.
	 */
	private int		inputId;

	public LoginInputWatcher(LoginActivity activity) {
		this.activity = activity;
		inputId = R.id.phone_edit;
	}

	public final void afterTextChanged(Editable s) {
		switch (inputId) {
		case R.id.phone_edit:
			// setText re-enters this watcher. The equals check against the formatted text ends the
			// loop on the second pass.
			if (!activity.placeholderText.equals(s.toString())) {
				activity.placeholderText = PhoneUtil.formatPhone(s
						.toString().replaceAll(" ", ""));
				activity.phoneEdit.setText(activity.placeholderText);
			}
			// setText moves the cursor, so it is put back at the end. phone keeps the digits
			// without spaces.
			activity.phoneEdit.setSelection(activity.placeholderText.length());
			activity.phone = activity.placeholderText.replaceAll(" ", "");
			break;

		case R.id.extra_edit:
			if (!activity.fallbackText.equals(s.toString())) {
				activity.fallbackText = PhoneUtil.formatPhone(s.toString().replaceAll(" ", ""));
				activity.extraEdit.setText(activity.fallbackText);
			}
			activity.extraEdit.setSelection(activity.fallbackText.length());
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
