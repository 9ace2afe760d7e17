/*
 * Shows the signed-in account. Phone and account come straight from AppPreferences, while minutes,
 * expiry and valid date show a loading text until the "money" request started in onCreate is
 * answered. handleResponse then fills them on code 0, or marks them as failed and toasts the
 * server's or the network message.
 */
package com.quabevia.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quabevia.R;
import com.quabevia.data.AppPreferences;
import com.quabevia.net.ApiClient;

import org.json.JSONObject;

public class AccountActivity extends BaseActivity {
	private TextView minutesView;
	private TextView expiryView;
	private TextView validDateView;

	/**
	 * msg holds the single toast shown at the end. A null reply or any exception (a missing
	 * "valid_date" included) gives the network-failure text, a non-zero code gives the server's
	 * "msg", and success leaves msg null so no toast appears.
	 */
	@Override
	public final void handleResponse(final JSONObject json) {
		String msg = null;
		try {
			if (json != null) {
				String serverMsg = json.isNull("msg") ? null : json.getString("msg");
				if (json.get("code").equals(0)) {
					String expiryDate = json.isNull("exp_time") ? null : json
							.getString("exp_time");
					String callTime = json.isNull("calltime") ? null : json
							.getString("calltime");
					// An absent or empty "exp_time" is shown as "无" rather than left blank.
					if (TextUtils.isEmpty(expiryDate)) {
						expiryView.setText("无");
					} else {
						expiryView.setText(expiryDate);
					}

					minutesView.setText(callTime + "分钟");
					validDateView.setText(json.getString("valid_date"));
				} else {
					minutesView.setText("加载失败");
					expiryView.setText("加载失败");
					validDateView.setText("加载失败");
					msg = serverMsg;
				}
			} else {
				msg = "网络连接失败";
			}
		} catch (Exception ignored) {
			ignored.printStackTrace();
			msg = "网络连接失败";
		}
		if (msg != null) {
			showToast(msg);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivLeftIcon:// 点击返回键

			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_account);
		setupTitleBar(R.string.title_account, R.drawable.icon_back, this);
		TextView callerView = (TextView) findViewById(R.id.tvCaller);
		TextView systemUidView = (TextView) findViewById(R.id.tvUid);
		minutesView = (TextView) findViewById(R.id.tvTime);
		expiryView = (TextView) findViewById(R.id.tvAccount);
		validDateView = (TextView) findViewById(R.id.tvValiddate);
		callerView.setText(AppPreferences.getInstance().phone);
		systemUidView.setText(AppPreferences.getInstance().account);
		minutesView.setText("正在加载...");
		expiryView.setText("正在加载...");
		validDateView.setText("正在加载...");
		// The final true is passed to requestAsync as exitOnFailure, which goes on to the
		// network-error dialog or the request task.
		requestAsync("money", ApiClient.sessionParams(), "balance", "normal",
				true);
	}
}
