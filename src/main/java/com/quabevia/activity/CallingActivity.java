/*
 * Places a call. onCreate normalizes and labels the number from the intent and posts the "dial"
 * request, while a dots animation and CallTimerTask run on uiHandler. On code 0, handleResponse
 * records the start time, marks the call connected, logs it and may loop a ringing tone; any
 * failure closes the screen. The tone player, start time, overlay window and current instance are
 * static, so they outlive this object. onIncomingCall shows a floating bar in a system window that
 * the static dismissFloatView removes.
 */
package com.quabevia.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quabevia.R;
import com.quabevia.data.AppPreferences;
import com.quabevia.data.ContactData;
import com.quabevia.helper.LocatHelper;
import com.quabevia.net.ApiClient;
import com.quabevia.util.CallLogUtil;
import com.quabevia.util.ContactUtil;
import com.quabevia.util.NetworkUtil;
import com.quabevia.util.PhoneUtil;
import com.quabevia.widget.FloatWindowLayout;

import java.io.IOException;

import org.json.JSONObject;

public class CallingActivity extends BaseActivity {
	public static MediaPlayer ringtonePlayer;
	/**
	 * Set when the dial request succeeds and zero until then; being static, it keeps the last
	 * call's value.
	 */
	public static long callStartTime = 0L;
	public static WindowManager windowManager;
	static LinearLayout floatView;
	public static CallingActivity instance = null;
	public boolean connected;
	public Handler uiHandler;
	String phone = "";
	private boolean paused;
	private String statusText = "正在呼叫";
	Runnable dotsAnimation;
	TextView nameView;
	TextView numberView;
	private TextView statusView;
	int ringTimeout = 20;
	String incomingNumber = null;
	int counter = 0;
	private boolean pendingLaunch;
	Runnable refreshTask = new CallTimerTask(this);

	public static void dismissFloatView() {
		// Removal happens only while the bar is attached, so calling this when nothing is shown
		// does nothing.
		if (windowManager != null && floatView != null
				&& floatView.getParent() != null) {
			try {
				windowManager.removeView(floatView);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	void endCall(boolean failed) {
		try {
			// The player is released only while playing or looping; the static field is then null,
			// so a later endCall skips it.
			if (ringtonePlayer != null
					&& (ringtonePlayer.isPlaying() || ringtonePlayer
							.isLooping())) {
				ringtonePlayer.stop();
				ringtonePlayer.release();
				ringtonePlayer = null;
			}
		} catch (Exception ignored) {
		}
		if (failed) {
			// When failed is true, this blocks the calling thread for 1.2 s before finishing; the
			// calls in this class pass false.
			SystemClock.sleep(1200L);
		}
		finish();
	}

	// 回拨来电响铃时在系统窗口上显示通话悬浮条
	void onIncomingCall() {
		showFloatView();
	}

	// 在系统窗口上显示通话悬浮条
	private void showFloatView() {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		// A new layout is built each time, and the static floatView points at the newest one,
		// which is the one dismissFloatView removes.
		floatView = new FloatWindowLayout(getApplicationContext(), params);
		View view = RelativeLayout.inflate(getApplicationContext(),
				R.layout.float_calling, null);
		((TextView) view.findViewById(R.id.tvFloatName)).setText(nameView
				.getText());
		((TextView) view.findViewById(R.id.tvCallNumber)).setText(numberView
				.getText());
		view.findViewById(R.id.btnFloat).setOnClickListener(
				new FloatViewRemoveListener(this));
		floatView.addView(view);
		windowManager = (WindowManager) getApplicationContext()
				.getSystemService("window");
		// TYPE_PHONE draws over other apps, and FLAG_NOT_FOCUSABLE lets keys and focus go to the
		// window below.
		params.type = WindowManager.LayoutParams.TYPE_PHONE;
		params.format = PixelFormat.RGBA_8888;
		params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		params.gravity = Gravity.TOP | Gravity.LEFT;
		// A full-width bar as tall as its content.
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		try {
			windowManager.addView(floatView, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final void handleResponse(final JSONObject json) {
		String msg = null;
		try {
			if (json != null) {
				// The server's msg is kept for failures; success clears it below, so nothing is
				// shown and the screen stays open.
				msg = json.isNull("msg") ? null : json.getString("msg");
				if (json.get("code").equals(0)) {
					callStartTime = System.currentTimeMillis();
					statusText = "呼叫成功";
					statusView.setText(statusText);
					connected = true;
					// Broadcast so the keypad clears its entered number after a successful dial.
					sendBroadcast(new Intent("cn.aicall.clear.keypadnum"));
					CallLogUtil.insertCallLog(phone);
					try {
						// The tone plays only if the preference allows it and the screen has not
						// paused, since onPause has already ended the call.
						if (AppPreferences.getInstance().isMedia() && !paused) {
							ringtonePlayer = MediaPlayer.create(this,
									R.raw.ringing_tone);
							ringtonePlayer.setLooping(true);
							try {
								ringtonePlayer.prepare();
							} catch (IllegalStateException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
							ringtonePlayer.start();
						}
					} catch (Exception ignored) {
					}
					msg = null;
				} else {
					endCall(false);
				}
			} else {
				msg = "呼叫失败，请检查网络";
				endCall(false);
			}
		} catch (Exception e) {
			msg = "呼叫失败，请检查网络";
			endCall(false);
			e.printStackTrace();
		}
		if (msg != null) {
			// Texts with "[" (such as requestApi's no-host message, which names menu paths) go to
			// a dialog, others to a toast; finish() follows either way.
			if (msg.indexOf("[") != -1) {
				showAlert("系统提示", msg);
			} else {
				showToast(msg);
			}
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		endCall(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An instance recreated from saved state finishes at once instead of dialing again.
		if (savedInstanceState != null) {
			finish();
			return;
		}
		setContentView(R.layout.fragment_calling);
		instance = this;
		findViewById(R.id.btnHangup).setOnClickListener(new CallHangupListener(this));
		this.nameView = ((TextView) findViewById(R.id.tvCallName));
		this.numberView = ((TextView) findViewById(R.id.tvCallNumber));
		this.statusView = ((TextView) findViewById(R.id.tvTitle));
		this.uiHandler = new CallStateHandler(this);
		try {
			Intent intent = getIntent();
			this.phone = intent.getStringExtra("phone");
			if (this.phone == null) {
				// Without a "phone" extra, the intent's data URI string is used; a null result
				// from normalizePhone is rejected below.
				this.phone = intent.getData().toString();
			}
			this.phone = PhoneUtil.normalizePhone(this.phone);

			if (this.phone == null) {
				finish();
				showToast("号码格式错误");
				return;
			}
			if (this.phone.equals(AppPreferences.getInstance().csPhone)) {
				this.nameView.setText("客服热线");
			} else {
				ContactData cd = ContactUtil.getInstance()
						.getContact(this.phone);
				// The contact lookup uses the number as dialed. Afterwards a 7- or 8-digit number
				// gets the local code prefixed: "12345678" with code "021" becomes "02112345678",
				// which is also the name shown when no contact matches.
				if (((this.phone.length() == 8) || (this.phone.length() == 7))
						&& (AppPreferences.getInstance().getLocalCode() != null)) {
					this.phone = AppPreferences.getInstance().getLocalCode()
							+ this.phone;
				}
				if (cd != null) {
					this.nameView.setText(cd.getSearchKey());
				} else {
					this.nameView.setText(this.phone);
				}
			}
			String loca = LocatHelper.getCachedLocation(this.phone);
			// A single space means no location is cached yet; the listener receives it later.
			if (" ".equals(loca)) {
				LocatHelper.setListener(new UiStatusCallback(this));
			} else {
				this.numberView.setText(loca);
			}
			// If registered is set, a call is already active, so this one is refused.
			if (AppPreferences.getInstance().registered) {
				finish();
				showToast("当前正在通话中");
				return;
			}
			String pwd = AppPreferences.getInstance().getPassword();
			String username = AppPreferences.getInstance().getAccount();
			if ((TextUtils.isEmpty(pwd)) || (TextUtils.isEmpty(username))) {
				// Without saved credentials no request is sent, and uiHandler handles the rest.
				uiHandler.sendEmptyMessage(10);
				return;
			}

			ImageView animImage = (ImageView) findViewById(R.id.ivCalling);
			this.dotsAnimation = new FrameAnimationRunnable(this, animImage,
					new int[] { R.drawable.call_dot_1, R.drawable.call_dot_2,
							R.drawable.call_dot_3, R.drawable.call_dot_4 });
			this.uiHandler.post(this.dotsAnimation);
			this.uiHandler.post(this.refreshTask);
			// Session fields plus callee, with the display and fast preferences sent as "1" or
			// "0"; true is passed as exitOnFailure.
			ContentValues reqParams = ApiClient.sessionParams();
			reqParams.put("callee", this.phone);
			reqParams.put("display",
					AppPreferences.getInstance().isDisplay() ? "1" : "0");
			reqParams.put("fast",
					AppPreferences.getInstance().isFast() ? "1" : "0");
			requestAsync("dial", reqParams, "call", "normal", true);
		} catch (Exception ignored) {
			ignored.printStackTrace();
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pausing removes both posted runnables and calls endCall, which stops the tone and
		// finishes the screen.
		this.paused = true;
		if (this.uiHandler != null) {
			this.uiHandler.removeCallbacks(this.refreshTask);
			if (this.dotsAnimation != null) {
				this.uiHandler.removeCallbacks(this.dotsAnimation);
			}
		}
		endCall(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only a resume after a pause gets here: the screen closes, and handleCallEnd runs if
		// pendingLaunch is set.
		if (paused) {
			finish();
			if (pendingLaunch) {
				NetworkUtil.handleCallEnd(this);
			}
		}
	}
}
