/*
 * Dialog callback that closes the calling activity on any answer when finishOnConfirm is set, and
 * opens the system wireless settings when button 1 is chosen.
 */
package com.quabevia.activity;

import android.content.Intent;

import com.quabevia.widget.DialogResultListener;
import com.quabevia.widget.MessageDialog;

final class WirelessPromptListener implements DialogResultListener {

	final BaseActivity activity;
	private final boolean finishOnConfirm;

	WirelessPromptListener(BaseActivity a, boolean f) {
		activity = a;
		finishOnConfirm = f;
	}

	@Override
	public void onDialogResult(MessageDialog dialog, int flag) {
		if (finishOnConfirm)
			activity.finish();
		if(flag == 1)
		activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
	}
}
