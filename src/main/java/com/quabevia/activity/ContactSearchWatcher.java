/*
 * After each edit, shows the clear button only while text is present and reruns searchContacts
 * with the whole text, including the empty string after clearing.
 */
package com.quabevia.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ContactSearchWatcher implements TextWatcher {
	final ContactActivity activity;

	ContactSearchWatcher(ContactActivity act) {
		activity = act;
	}

	@Override
	public void afterTextChanged(Editable et) {
		if (et.length() == 0) {
			activity.clearButton.setVisibility(View.GONE);
		} else {
			activity.clearButton.setVisibility(View.VISIBLE);
		}

		ContactActivity.searchContacts(activity, et.toString());
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}
}
