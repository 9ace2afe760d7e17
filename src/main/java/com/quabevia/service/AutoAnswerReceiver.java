/*
 * Maps each phone-state broadcast to a message code and updates AppPreferences.registered. It then
 * forwards the code and the incoming number to the live calling screen's handler. While ringing,
 * if that screen reports connected and auto-ring is enabled, it also asks TelecomManager to accept
 * the call.
 */
package com.quabevia.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import com.quabevia.activity.CallingActivity;
import com.quabevia.data.AppPreferences;

/**
 * 电话状态：转给呼叫页（9 响铃，2 摘机，7 空闲），通话中标记 registered，开启自动接听时接起回拨来电。
 */
public class AutoAnswerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        // Read once, so the null checks and the uses below all refer to the same instance even if
        // the static field changes meanwhile.
        CallingActivity calling = CallingActivity.instance;
        int what;
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            what = 9;
            if (calling != null && calling.connected && AppPreferences.getInstance().isAutoRing()) {
                try {
                    ((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).acceptRingingCall();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            what = 2;
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            what = 7;
        } else {
            // An unknown or missing state returns before registered or the handler are touched.
            return;
        }
        // Both ringing and off-hook count as registered; only idle clears it.
        AppPreferences.getInstance().registered = what != 7;
        if (calling != null && calling.uiHandler != null) {
            Message msg = calling.uiHandler.obtainMessage(what);
            // If the extra is absent, null is stored under incomephone.
            msg.getData().putString("incomephone", intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));
            msg.sendToTarget();
        }
    }
}
