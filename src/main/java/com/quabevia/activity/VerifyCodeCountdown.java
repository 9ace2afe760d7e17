/*
 * Once per second, the disabled send-code button shows the remaining count, and at zero the button
 * is re-enabled and the count reset to 59.
 */
package com.quabevia.activity;

final class VerifyCodeCountdown implements Runnable {
	final PasswordFindActivity activity;
	
	VerifyCodeCountdown(PasswordFindActivity act){
		activity = act;
	}
	
	public void run() {
		if (activity.countdownSeconds == 0){
			activity.countdownSeconds = 59;
			activity.sendCodeButton.setEnabled(true);
			activity.sendCodeButton.setText("获取验证码");
			activity.countdownHandler.removeCallbacks(this);
		} else {
			activity.sendCodeButton.setEnabled(false);
			// Starting from 59, the label runs from (59) down to (1), then the next run re-enables
			// the button, about 60 seconds in all.
			activity.sendCodeButton.setText("获取验证码" + "(" + activity.countdownSeconds + ")");
			activity.countdownHandler.postDelayed(this, 1000);
			activity.countdownSeconds --;
		}
	}
}
