package com.quabevia.activity;

import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.quabevia.R;
import com.quabevia.net.ApiClient;
import com.quabevia.util.NetworkUtil;

public class BaseHostActivity extends BaseActivity {
	protected Spinner spinner;
	boolean refreshing = false;
	Handler handler = new ConfigRetryHandler(this);
	private boolean initialized = false;

	// 有网络时启动接入点刷新任务，否则提示网络错误
	void refreshHosts(String url) {
		if (!NetworkUtil.isNetworkAvailable()) {
			showNetworkError(false);
		} else {
			new ConnectionTestTask(this, url).execute();
		}
	}

	final void populateSpinner() {
		// Index 0 is automatic, 1..hostCount are the hosts, and the last item is manual refresh.
		// With hostCount 3 that makes five items. The selection stays 0 when baseUrl matches no
		// host.
		String[] items = new String[ApiClient.hostCount + 2];
		items[0] = "自动配置";
		int selected = 0;
		for (int i = 0; i < ApiClient.hostCount; i++) {
			items[i + 1] = "接入点" + (i + 1);
			if (ApiClient.baseUrl.equals(ApiClient.hostList[i])) {
				selected = i + 1;
			}
		}
		items[(ApiClient.hostCount + 1)] = "手动刷新";

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.spinner_item, items);
		spinner.setAdapter(adapter);
		spinner.setSelection(selected);
	}

	protected final void initSpinner() {
		populateSpinner();
		spinner.setOnItemSelectedListener(new HostSelectedListener(this));
		spinner.setOnTouchListener(new HostTouchListener(this));
	}
}
