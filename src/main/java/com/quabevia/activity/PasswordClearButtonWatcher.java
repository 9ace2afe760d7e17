/*
 * Shows or hides one clear button according to the text length of the password field it watches.
 * The field is matched by reference against the activity's old, new and confirm fields, so the
 * same EditText instances must be passed in.
 */
package com.quabevia.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

final class PasswordClearButtonWatcher implements TextWatcher {
	String lastText;
	final PasswordSetActivity activity;
	private EditText editText;
	
	public PasswordClearButtonWatcher(PasswordSetActivity _activity, EditText _editText) {
		activity = _activity;
		lastText = "";
		editText = _editText;
	}

	/**
	 * A field matching none of the three leaves every button unchanged. Clearing through
	 * PasswordSetClearListener brings the length to 0 and hides the button.
	 */
	@Override
	public void afterTextChanged(Editable editable) {
		if(editText == activity.oldPasswordEdit) {
			// The clear button shows while the field holds any text.
			if (editable.length() > 0)
				activity.oldPasswordClear.setVisibility(View.VISIBLE);
			else if (editable.length() == 0)
				activity.oldPasswordClear.setVisibility(View.GONE);
		} else if(editText == activity.newPasswordEdit) {
			if (editable.length() > 0)
				activity.newPasswordClear.setVisibility(View.VISIBLE);
			else if (editable.length() == 0)
				activity.newPasswordClear.setVisibility(View.GONE);
		} else if(editText == activity.confirmPasswordEdit) {
			if (editable.length() > 0)
				activity.confirmPasswordClear.setVisibility(View.VISIBLE);
			else if (editable.length() == 0)
				activity.confirmPasswordClear.setVisibility(View.GONE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}
}
