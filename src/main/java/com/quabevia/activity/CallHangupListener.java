/*
 * Click listener that ends the current call through endCall(false) on the owning CallingActivity.
 */
package com.quabevia.activity;

import android.view.View;

/**
 * 挂断电话事件处理
 */
final class CallHangupListener implements View.OnClickListener {
	final CallingActivity activity;

	CallHangupListener(CallingActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.endCall(false);
	}
}
