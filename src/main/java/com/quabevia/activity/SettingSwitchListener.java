/*
 * Saves each switch on the dial settings screen to AppPreferences as soon as it is toggled,
 * mapping the switch id to one setter and passing the new checked state.
 */
package com.quabevia.activity;

import android.widget.CompoundButton;

import com.quabevia.data.AppPreferences;

import cn.aicall.R;

final class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final DialSetActivity activity;

	SettingSwitchListener(DialSetActivity dialsetactivity) {
		activity = dialsetactivity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		// One case per switch of DialSetActivity. Other ids are ignored.
		switch (compoundbutton.getId()) {
		case R.id.checkBox_dialSet_engineDisplay:
			AppPreferences.getInstance().setDisplay(flag);
			break;

		case R.id.checkBox_dialSet_dialFast:
			AppPreferences.getInstance().setFast(flag);
			break;

		// The any-key-click switch is saved through setMedia.
		case R.id.checkBox_dialSet_anyKeyClick:
			AppPreferences.getInstance().setMedia(flag);
			break;

		case R.id.checkBox_dialSet_tones:
			AppPreferences.getInstance().setToneOpen(flag);
			break;

		case R.id.checkBox_dialSet_vibrator:
			AppPreferences.getInstance().setVibrator(flag);
			break;
		case R.id.checkbox_dialSet_automatic:
			AppPreferences.getInstance().setAutoRing(flag);
			break;
		default:
			break;
		}
	}
}
