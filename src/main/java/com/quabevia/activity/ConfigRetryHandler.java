/*
 * Polls the "redrict" online config parameter after a host-list fetch. Once it is non-empty, the
 * comma-separated hosts go into ApiClient and preferences and the spinner is rebuilt; otherwise
 * message 1 is re-sent every 2 seconds until the retries run out and a failure dialog is shown.
 */
package com.quabevia.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quabevia.data.AppPreferences;
import com.quabevia.net.ApiClient;
import com.quabevia.widget.MessageDialog;
import com.umeng.analytics.MobclickAgent;

final class ConfigRetryHandler extends Handler {
	final BaseHostActivity activity;
	int retryCount = 0;

	ConfigRetryHandler(BaseHostActivity act){
		activity = act;
	}
	
	@Override
	public void handleMessage(Message msg) {
		String host = MobclickAgent.getConfigParams(activity, "redrict");
		switch (msg.what) {
		case 1:
			if(!TextUtils.isEmpty(host)){
				activity.dismissProgress();
				ApiClient.hostList = host.split(",");
				// hostCount is the number of hosts. The spinner entry after them, at hostCount +
				// 1, triggers a fetch.
				ApiClient.hostCount = ApiClient.hostList.length;
				
				AppPreferences.getInstance().setConfHosts(host);
				activity.populateSpinner();
				
				activity.showAlert("系统提示", "接入点获取成功，请再次点击手动选择可用接入点");
				
				return;
			}
			
			// With retryCount starting at 0 this re-sends six times, so the seventh empty check
			// shows the dialog and resets the count.
			if(retryCount < 6){
				retryCount++;
				sendEmptyMessageDelayed(1, 2000);
				return;
			} else {
				retryCount = 0;
				// 超过5次重试机会, 提示用户
				activity.dismissProgress();
				MessageDialog dialog = new MessageDialog(activity);
				dialog.setTitle("系统提示");
				dialog.setMessage("接入点获取失败,请检查网络稍后再试");
				dialog.setButtons(new int[] { R.string.button_ok });
				dialog.show();
			}
			break;
		}
	}
}
