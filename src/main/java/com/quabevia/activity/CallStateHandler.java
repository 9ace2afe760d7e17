/*
 * Reacts to call-related message codes for CallingActivity. A ringing message ends the current
 * call and remembers the caller, and the idle message passes that number to preferences. Other
 * codes set the area text, call endCall(true), or close the screen after a login prompt, while the
 * activity's incomingNumber and connected fields carry state between messages.
 */
package com.quabevia.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quabevia.data.AppPreferences;

final class CallStateHandler extends Handler {
	final CallingActivity activity;

	CallStateHandler(CallingActivity act) {
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Idle state: an incoming number stored during ringing is moved to preferences and the float
		// view is closed.
		case 7: {
			Log.w("CallingActivity", "TelephonyManager.CALL_STATE_IDLE" + activity.incomingNumber);

			// 来电号码归属地提示
			if (activity.incomingNumber != null) {
				AppPreferences.getInstance().remark = activity.incomingNumber;
				activity.incomingNumber = null;

				CallingActivity.dismissFloatView();
			}

			break;
		}
		case 2: {
			Log.w("CallingActivity", "TelephonyManager.CALL_STATE_OFFHOOK");
			break;
		}
		case 9: {
			Log.w("CallingActivity", "TelephonyManager.CALL_STATE_RINGING");

			// 来电号码归属地
			try {
				// Runs before the number is read, so the current call ends on every ringing
				// message, connected or not.
				activity.endCall(false);

				// 获取前来电号码
				final Bundle data = msg.getData();
				String incomephone = data.getString("incomephone");
				Log.w("CallingActivity", "===" + incomephone);

				// connected is cleared here, so only the first ringing after a connection records
				// a number, and a missing number is stored as "-2".
				if (activity.connected) {
					activity.onIncomingCall();
					activity.connected = false;
					activity.incomingNumber = incomephone == null ? "-2" : incomephone;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		}
		case 1:
			Bundle data = msg.getData();

			String area = data.getString("area");
			activity.numberView.setText(area);
			break;
		case 6:
			activity.endCall(true);
			break;
		case 10:
			activity.showToast("请先登录");
			activity.finish();
			break;
		default:
			break;
		}
	}
}
