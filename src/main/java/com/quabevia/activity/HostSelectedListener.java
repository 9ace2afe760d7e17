package com.quabevia.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import com.quabevia.net.ApiClient;
import com.quabevia.util.NetworkUtil;
import com.umeng.analytics.MobclickAgent;

final class HostSelectedListener implements OnItemSelectedListener {
	final BaseHostActivity activity;

	HostSelectedListener(BaseHostActivity act) {
		activity = act;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is automatic selection, positions 1 to hostCount map to hostList[position -
		// 1], and hostCount + 1 fetches the host list.
		if (position == 0) {
			// 智能选择
			ApiClient.autoSelectHost = true;
		} else if (position == ApiClient.hostCount + 1) {
			// 获取
			if (!NetworkUtil.isNetworkAvailable()) {
				activity.showNetworkError(false);
			} else {
				// 需要获取接入点，使用友盟的更新策略
				activity.showProgress(R.string.config_progress);
				MobclickAgent.updateOnlineConfig(activity);

				// Gives the config update 2 seconds before ConfigRetryHandler first checks for
				// hosts.
				activity.handler.sendEmptyMessageDelayed(1, 2000);
			}
		} else {
			// 由用户指定
			ApiClient.autoSelectHost = false;
			ApiClient.baseUrl = ApiClient.hostList[position - 1];

			// refreshHosts runs only after a touch has set refreshing. The flag is cleared so it runs
			// once per touch.
			if (activity.refreshing) {
				activity.refreshHosts(ApiClient.baseUrl);

				activity.refreshing = false;
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
