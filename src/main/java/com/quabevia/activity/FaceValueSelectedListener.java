/*
 * Warns when the chosen card face value is smaller than the amount to recharge, since several
 * cards will then be needed.
 */
package com.quabevia.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

final class FaceValueSelectedListener implements OnItemSelectedListener {
	final RechargeCardActivity activity;
	
	FaceValueSelectedListener(RechargeCardActivity act){
		activity = act;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// For example, money 100 and option 50 gives 50 > 0 and a warning, while equal values and
		// position 0 never warn.
		if(activity.money - activity.amountOptions[position] > 0 && position != 0)
			activity.showAlert("温馨提示", "您选择的面额小于充值金额，需要使用多张卡充值!");
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
