/*
 * Base for the app's activities. Each instance is registered with MyApplication for its lifetime,
 * pause and resume go to MobclickAgent, and CrashHandler is re-initialised on resume; title-bar,
 * toast, dialog and transition helpers are shared here. Network calls go through requestAsync,
 * which opens a timed analytics event and hands the request to ContentRequestTask. requestApi
 * posts it, fails over to another host on code 112 and closes the event with reportEventDuration.
 * Subclasses override handleResponse and onClick.
 */
package com.quabevia.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quabevia.R;
import com.quabevia.data.AppPreferences;
import com.quabevia.data.ContactRecord;
import com.quabevia.helper.CrashHandler;
import com.quabevia.net.ApiClient;
import com.quabevia.util.NetworkUtil;
import com.quabevia.widget.MessageDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONObject;

public class BaseActivity extends Activity implements OnClickListener {
	/**
	 * The dialog from showProgress; dismissProgress nulls it, so a second dismiss does nothing.
	 */
	private ProgressDialog progressDialog;
	/**
	 * The open analytics event, or null when none is running. There is only one at a time: a new
	 * startEventTiming replaces an unreported one.
	 */
	private ContactRecord eventRecord;

	@Override
	public void onClick(View v) {
	}

	protected final void dismissProgress() {
		if (progressDialog != null) {
			// Dismiss can throw, for example when the window is already gone; the error is only
			// logged and the field is still cleared.
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			progressDialog = null;
		}
	}

	public final void showToast(int text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	protected final void setupTitleBar(int resId, int iconResId,
			final OnClickListener c) {
		((TextView) findViewById(R.id.tvTitle)).setText(resId);
		ImageView leftBtn = (ImageView) findViewById(R.id.ivLeftIcon);
		leftBtn.setImageResource(iconResId);
		ImageView rightBtn = (ImageView) findViewById(R.id.ivRightIcon);
		// The right icon is cleared to no image, yet both buttons get the listener, so onClick in
		// a subclass tells them apart by view id.
		rightBtn.setImageResource(0);
		leftBtn.setOnClickListener(c);
		rightBtn.setOnClickListener(c);
	}

	protected final void startWithTransition(Intent i) {
		startActivity(i);
		overridePendingTransition(R.anim.slide_zoom_in, R.anim.slide_down_out);
	}

	protected final void startWithTransition(Class<?> c) {
		Intent i = new Intent(this, c);
		startActivity(i);
		overridePendingTransition(R.anim.slide_zoom_in, R.anim.slide_down_out);
	}

	public final void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	JSONObject requestApi(String url, ContentValues cv) {
		JSONObject jSONObject = ApiClient.postSigned(url, cv);
		// Stays "404" when the reply is null or has no "code", so the event report still gets a
		// result code.
		Object code = "404";
		try {
			code = jSONObject != null && !jSONObject.isNull("code") ? jSONObject
					.get("code") : "404";

			// 切换备用接入点
			if (code.equals(112)) {
				// On code 112 the scan stops at the first non-blank entry that is not the current
				// host, makes it baseUrl, saves it with setConfHost and retries. The current host
				// is blanked only if it is met first. Example: hosts A, B, C with baseUrl A: A is
				// blanked and B becomes current. With baseUrl B, A is chosen and B is kept.
				boolean enable = false;
				if (ApiClient.hostCount > 0) {
					for (int i = 0; i < ApiClient.hostCount; i++) {
						if (ApiClient.baseUrl.equals(ApiClient.hostList[i])) {
							ApiClient.hostList[i] = "";
							// When the current host is the last entry, hostCount drops to 0.
							// Later 112 replies then get the no-backup message, and
							// populateSpinner lists no hosts.
							if (i == (ApiClient.hostCount - 1)) {
								ApiClient.hostCount = 0;
								break;
							}
						} else if (!ApiClient.hostList[i].equals("")) {
							ApiClient.baseUrl = ApiClient.hostList[i];
							AppPreferences.getInstance().setConfHost(
									ApiClient.baseUrl);
							enable = true;
							break;
						}
					}
					if (enable) {
						// The recursive call reports the event and clears eventRecord, so this
						// frame's reportEventDuration finds nothing left to report.
						return requestApi(url, cv);
					}

					// Reached when no usable host is left. The text replaces the server's "msg"
					// and contains "[", which CallingActivity uses to show it in a dialog instead
					// of a toast.
					jSONObject
							.put("msg",
									"备用接入点无效，请在[更多] > [拨打设置] > [接入点设置]，点击列表最后的手动刷新，提示获取成功后再手动选择一个可用接入点");
				} else {
					jSONObject
							.put("msg",
									"无备用接入点，请在[更多] > [拨打设置] > [接入点设置]，点击列表最后的手动刷新，提示获取成功后再手动选择一个可用接入点");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		reportEventDuration("" + code);
		return jSONObject;
	}

	protected final void requestAsync(final String url, final ContentValues cv,
			String eventTitle, String eventType, final boolean exitOnFailure) {
		// Without a network no event is timed and no task is started; exitOnFailure goes to the
		// dialog's button listener.
		if (!NetworkUtil.isNetworkAvailable()) {
			showNetworkError(exitOnFailure);
			return;
		}
		startEventTiming(eventTitle, eventType);

		new ContentRequestTask(this, url, cv, exitOnFailure).execute();
	}

	protected final void showAlert(String title, String message) {
		// A dialog is not shown on an activity that is finishing.
		if (!isFinishing()) {
			MessageDialog messageDialog = new MessageDialog(this);
			messageDialog.setTitle(title);
			messageDialog.setMessage(message);
			messageDialog.setButtons(new int[] { R.string.dialog_btn_text_yes });
			messageDialog.show();
		}
	}

	protected void handleResponse(JSONObject json) {
	}

	/**
	 * Not cancelable, so the user must press the wireless-settings button; exitOnConfirm is handed
	 * to WirelessPromptListener.
	 */
	protected final void showNetworkError(boolean exitOnConfirm) {
		MessageDialog messageDialog = new MessageDialog(this);
		messageDialog.setCancelable(false);
		messageDialog.setTitle(R.string.dialog_network_error_title);
		messageDialog.setupAlertStyle();
		messageDialog.setMessage(R.string.text_network_error);
		messageDialog.setButtons(new int[] { R.string.dialog_btn_text_wirelesson });
		messageDialog.setOnButtonClickListener(new WirelessPromptListener(this, exitOnConfirm));
		messageDialog.show();
	}

	protected final void showProgress(int n) {
		// Indeterminate and not cancelable by the user, so it stays up until dismissProgress
		// closes it.
		progressDialog = ProgressDialog.show(this, "", getResources()
				.getString(n), true, false);
	}

	public final void reportEventDuration(String code) {
		// Does nothing when no event is open, so each startEventTiming is reported at most once;
		// the record is nulled at the end.
		if (eventRecord != null) {
			// Example: type "normal", code "0" and 3.9 s elapsed give result "normal(0)" and
			// duration "normal(3s)". The division truncates to whole seconds.
			eventRecord.result = eventRecord.type + "(" + code + ")";
			eventRecord.endTime = System.currentTimeMillis();
			eventRecord.duration = eventRecord.type + "("
					+ (eventRecord.endTime - eventRecord.beginTime) / 1000L + "s)";
			HashMap<String, String> map = new HashMap<String, String>();
			if (eventRecord.type != null) {
				map.put("type", eventRecord.type);
			}
			if (eventRecord.duration != null) {
				map.put("duration", eventRecord.duration);
			}
			if (eventRecord.result != null) {
				map.put("result", eventRecord.result);
			}
			if (eventRecord.other != null) {
				map.put("other", eventRecord.other);
			}
			MobclickAgent.onEventDuration(MyApplication.application, eventRecord.title, map,
					(eventRecord.endTime - eventRecord.beginTime) / 1000L);
			eventRecord = null;
		}
	}

	public final void startEventTiming(String title, String type) {
		// "other" starts null, so it is left out of the reported map.
		eventRecord = new ContactRecord();
		eventRecord.title = title;
		eventRecord.type = type;
		eventRecord.other = null;
		eventRecord.beginTime = System.currentTimeMillis();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().removeActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Re-initialised with the current activity on every resume.
		CrashHandler.getInstance().init(this);
	}
}
