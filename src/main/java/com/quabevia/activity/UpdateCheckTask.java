package com.quabevia.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.quabevia.net.ApiClient;

import org.json.JSONObject;

import cn.aicall.R;

/**
 * Posts the "update" request off the UI thread, then either offers the update or toasts a message.
 */
final class UpdateCheckTask extends AsyncTask<Object, Object, Object> {

	final MoreActivity activity;
	ProgressDialog progressDialog;

	UpdateCheckTask(MoreActivity moreactivity) {
		activity = moreactivity;
	}

	protected final Object doInBackground(Object aobj[]) {
		return ApiClient.postSigned("update", ApiClient.userParams());
	}

	protected final void onPostExecute(Object obj) {
		JSONObject jsonobject;
		String s;
		Object obj1;
		jsonobject = (JSONObject) obj;

		// The dialog is dismissed before parsing, so it also closes when parsing throws.
		progressDialog.dismiss();

		try {
			// A missing code becomes "404" and a missing msg a default text.
			obj1 = jsonobject.isNull("code") ? "404" : jsonobject.get("code");
			s = jsonobject.isNull("msg") ? "已是最新版本" : jsonobject.getString("msg");
			
			// equals(0) compares with an Integer, so only a numeric 0 counts as success, not the
			// string "0".
			if(obj1.equals(0)){
				// On success no toast is shown, even when no usable link follows.
				s = null;
				if (!jsonobject.isNull("data")) {
					JSONObject jsonObject2 = jsonobject.getJSONObject("data");
					if (!jsonObject2.isNull("down_url")) {
						String url = jsonObject2.getString("down_url");
						// Links of 10 characters or fewer are ignored.
						if (url != null && url.length() > 10) {
							String version = jsonObject2.isNull("version") ? "" : jsonObject2.getString("version");
							String tips = jsonObject2.isNull("tips") ? "检测到有新版本，请下载安装。" : jsonObject2.getString("tips");
							activity.showUpdateDialog(version, tips, url);
						}
					}
				}
			}
			
		} catch (Exception exception) {
			exception.printStackTrace();
			// A null response or a parse error ends here with the network failure message.
			s = "网络连接失败";
		}

		if (s != null)
			Toast.makeText(activity.getActivity(), s, Toast.LENGTH_SHORT).show();
	}

	protected final void onPreExecute() {
		// Indeterminate and not cancelable.
		progressDialog = ProgressDialog.show(activity.getActivity(), null,
				activity.getResources().getString(R.string.progress_msg), true,
				false);
	}
}
