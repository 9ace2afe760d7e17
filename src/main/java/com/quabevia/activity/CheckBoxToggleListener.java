/*
 * Click listener that inverts the checked state of the CheckBox passed in, whichever view it is
 * attached to.
 */
package com.quabevia.activity;

import android.view.View;
import android.widget.CheckBox;

final class CheckBoxToggleListener implements View.OnClickListener {
	final PasswordSetActivity activity;
	private final CheckBox checkBox;

	CheckBoxToggleListener(PasswordSetActivity act, CheckBox box) {
		activity = act;
		checkBox = box;
	}

	@Override
	public void onClick(View v) {
		checkBox.setChecked(!checkBox.isChecked());
	}
}
