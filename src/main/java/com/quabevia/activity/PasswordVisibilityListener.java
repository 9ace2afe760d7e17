/*
 * Switches all three password fields between shown and masked text when the box is checked or
 * unchecked, then puts each cursor back at the end.
 */
package com.quabevia.activity;

import android.text.InputType;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

final class PasswordVisibilityListener implements OnCheckedChangeListener {
	final PasswordSetActivity activity;
	
	PasswordVisibilityListener(PasswordSetActivity act){
		activity = act;
	}
	
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checked sets the visible-password variation alone, while unchecked sets the text class
		// plus the password variation, which masks the characters.
		activity.oldPasswordEdit.setInputType(isChecked ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		activity.oldPasswordEdit.setSelection(activity.oldPasswordEdit.length());

		activity.newPasswordEdit.setInputType(isChecked ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		activity.newPasswordEdit.setSelection(activity.newPasswordEdit.length());

		// The condition is negated here but yields the same input type as for the two fields
		// above.
		activity.confirmPasswordEdit.setInputType(!isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		activity.confirmPasswordEdit.setSelection(activity.confirmPasswordEdit.length());
	}
}
