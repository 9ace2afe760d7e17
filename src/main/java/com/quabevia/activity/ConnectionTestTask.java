/*
 * Tests one host by fetching hostName + "app_test" in the background, with a progress view shown
 * meanwhile. No response switches back to automatic host selection. Any response saves the host as
 * the configured one and shows "ok" as success, or the body after a failure prefix.
 */
package com.quabevia.activity;

import android.os.AsyncTask;

import com.quabevia.data.AppPreferences;
import com.quabevia.net.ApiClient;

final class ConnectionTestTask extends AsyncTask<Object, Integer, byte[]> {
	final BaseHostActivity activity;
	private final String hostName;

	ConnectionTestTask(BaseHostActivity act, String host) {
		activity = act;
		hostName = host;
	}

	@Override
	protected byte[] doInBackground(Object... params) {
		return ApiClient.httpGetBytes(hostName + "app_test");
	}

	@Override
	protected void onPostExecute(byte[] result) {
		activity.dismissProgress();
		if (result == null) {
			activity.showAlert("系统提示", "未能获取到测试结果，请检查网络状况是否良好或尝试其它接入点");

			ApiClient.autoSelectHost = true;
			// Position 0 is the automatic entry, as handled by HostSelectedListener.
			activity.spinner.setSelection(0);
		} else {
			AppPreferences.getInstance().setConfHost(hostName);
			String ret = new String(result);
			String tips = "连接失败";
			if (ret.equals("ok")) {
				tips = "连接成功，接入点可用";
			} else {
				tips += ret;
			}

			activity.showAlert("系统提示", tips);
		}
	}

	@Override
	protected void onPreExecute() {
		activity.showProgress(R.string.test_conn_progress);
	}
}
