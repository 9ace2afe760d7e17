package com.quabevia.activity;

import android.widget.CompoundButton;

import com.quabevia.data.AppPreferences;

import cn.aicall.R;

/**
 * Saves each settings switch to AppPreferences as soon as it is toggled.
 */
final class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final DialSetActivity activity;

	SettingSwitchListener(DialSetActivity dialsetactivity) {
		activity = dialsetactivity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		// Ids do not follow the numeric order: 0 fast, 1 display, 2 auto ring, 3 vibrator, 4 tone,
		// 5 media. Other ids are ignored.
		switch (compoundbutton.getId()) {
		case R.id.switch1:
			AppPreferences.getInstance().setDisplay(flag);
			break;

		case R.id.switch0:
			AppPreferences.getInstance().setFast(flag);
			break;

		case R.id.switch5:
			AppPreferences.getInstance().setMedia(flag);
			break;

		case R.id.switch4:
			AppPreferences.getInstance().setToneOpen(flag);
			break;

		case R.id.switch3:
			AppPreferences.getInstance().setVibrator(flag);
			break;
		case R.id.switch2: 
			AppPreferences.getInstance().setAutoRing(flag);
			break;
		default:
			break;
		}
	}
}
