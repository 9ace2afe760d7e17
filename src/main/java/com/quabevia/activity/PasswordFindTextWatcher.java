package com.quabevia.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.quabevia.util.PhoneUtil;

final class PasswordFindTextWatcher implements TextWatcher {
	final PasswordFindActivity activity;
	private int inputField;

	public PasswordFindTextWatcher(PasswordFindActivity _activity) {
		activity = _activity;
		inputField = R.id.phoneEdit;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		switch (this.inputField) {
		case R.id.phoneEdit:
			// setText re-enters this watcher, and the equality check ends that loop once the text
			// is already in formatted form.
			if (!activity.placeholderText.equals(editable.toString())) {
				activity.placeholderText = PhoneUtil.formatPhone(editable
						.toString().replaceAll(" ", ""));
				activity.phoneEdit.setText(activity.placeholderText);
			}
			// setText moves the cursor, so it is put back at the end.
			activity.phoneEdit.setSelection(activity.placeholderText.length());
			// phone keeps only the digits, without the spaces added by formatPhone.
			activity.phone = activity.placeholderText.replaceAll(" ", "");
			break;
		case R.id.unusedEdit:
			if (!activity.fallbackText.equals(editable.toString())) {
				activity.fallbackText = PhoneUtil.formatPhone(editable
						.toString().replaceAll(" ", ""));
				activity.extraEdit.setText(activity.fallbackText);
			}
			activity.extraEdit.setSelection(activity.fallbackText.length());
			break;
		default:
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}
}
