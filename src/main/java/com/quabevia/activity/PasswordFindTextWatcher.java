/*
 * Keeps the phone field formatted by PhoneUtil.formatPhone and mirrors its text into
 * activity.phone. Which branch runs is fixed by inputField, which the constructor sets to the
 * phone field.
 */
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
			// The setText below re-enters this method, and the second pass sees text equal to
			// formattedPhone and stops, so formattedPhone must start non-null.
			if (!activity.formattedPhone.equals(editable.toString())) {
				activity.formattedPhone = PhoneUtil.formatPhone(editable
						.toString().replaceAll(" ", ""));
				activity.phoneEdit.setText(activity.formattedPhone);
			}
			activity.phoneEdit.setSelection(activity.formattedPhone.length());
			// Spaces are stripped again, so phone holds the number without its formatting.
			activity.phone = activity.formattedPhone.replaceAll(" ", "");
			break;
		case R.id.unusedEdit:
			if (!activity.formattedExtra.equals(editable.toString())) {
				activity.formattedExtra = PhoneUtil.formatPhone(editable
						.toString().replaceAll(" ", ""));
				activity.extraEdit.setText(activity.formattedExtra);
			}
			activity.extraEdit.setSelection(activity.formattedExtra.length());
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
