/*
 * Empties the card number or card password field whose clear button was clicked, matching by
 * reference, and other views do nothing.
 */
package com.quabevia.activity;

import android.view.View;

final class RechargeCardClearListener implements View.OnClickListener{
	final RechargeCardActivity activity;

	RechargeCardClearListener(RechargeCardActivity act){
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		if(v == activity.cardNumberClear){
			activity.cardNumberEdit.setText("");
		} else if(v == activity.cardPasswordClear){
			activity.cardPasswordEdit.setText("");
		}
	}
}
