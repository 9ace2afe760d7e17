/*
 * Turns a dialog cancel into a Back key press on the activity, passing a null KeyEvent that
 * onKeyDown must tolerate.
 */
package com.quabevia.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.view.KeyEvent;

/**
 * 对话框取消事件处理
 */
final class ActivityCancelListener implements OnCancelListener {
 
	/**
	 * Must be assigned before the dialog can be cancelled, because no constructor sets it.
	 */
	Activity activity;

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
	}
}
