/*
 * Checks for an app update. onPreExecute shows a blocking progress dialog, doInBackground posts a
 * signed update request with the user parameters, and onPostExecute dismisses the dialog and then
 * shows either the update dialog or a toast message.
 */
package com.quabevia.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.quabevia.net.ApiClient;

import org.json.JSONObject;

import cn.aicall.R;

final class UpdateCheckTask extends AsyncTask<Object, Object, Object> {

	final MoreActivity activity;
	ProgressDialog progressDialog;

	UpdateCheckTask(MoreActivity moreactivity) {
		activity = moreactivity;
	}

	protected final Object doInBackground(Object params[]) {
		return ApiClient.postSigned("update", ApiClient.userParams());
	}

	protected final void onPostExecute(Object obj) {
		JSONObject response;
		String message;
		Object code;
		response = (JSONObject) obj;

		progressDialog.dismiss();

		try {
			// A missing code becomes "404", which never equals Integer 0, so the msg text or its
			// default is toasted.
			code = response.isNull("code") ? "404" : response.get("code");
			message = response.isNull("msg") ? "已是最新版本" : response.getString("msg");
			
			// Only an Integer code of 0 counts as success. Success shows no toast, and the update
			// dialog appears only when down_url is longer than 10 characters.
			if(code.equals(0)){
				message = null;
				if (!response.isNull("data")) {
					JSONObject data = response.getJSONObject("data");
					if (!data.isNull("down_url")) {
						String url = data.getString("down_url");
						if (url != null && url.length() > 10) {
							String version = data.isNull("version") ? "" : data.getString("version");
							String tips = data.isNull("tips") ? "检测到有新版本，请下载安装。" : data.getString("tips");
							activity.showUpdateDialog(version, tips, url);
						}
					}
				}
			}
			
		} catch (Exception exception) {
			// A null response or an unreadable field ends up here and shows the network failure
			// toast.
			exception.printStackTrace();
			message = "网络连接失败";
		}

		if (message != null)
			Toast.makeText(activity.getActivity(), message, Toast.LENGTH_SHORT).show();
	}

	protected final void onPreExecute() {
		progressDialog = ProgressDialog.show(activity.getActivity(), null,
				activity.getResources().getString(R.string.progress_msg), true,
				false);
	}
}
