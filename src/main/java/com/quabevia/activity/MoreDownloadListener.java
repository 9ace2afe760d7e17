/*
 * Update dialog callback: when button 1 is chosen, it starts downloading the stored URL through
 * DownloadManager and opens DownloadedActivity with the returned code in the result extra. Any
 * other button does nothing.
 */
package com.quabevia.activity;

import android.content.Intent;

import com.quabevia.helper.DownloadManager;
import com.quabevia.widget.DialogResultListener;
import com.quabevia.widget.MessageDialog;

final class MoreDownloadListener implements DialogResultListener {

	final MoreActivity activity;
	private final String url;

	MoreDownloadListener(MoreActivity moreactivity, String s) {
		activity = moreactivity;
		url = s;
	}

	@Override
	public final void onDialogResult(MessageDialog dialog, int which) {
		if (which == 1) {
			int result = DownloadManager.getInstance().startDownload(url);
			Intent intent = new Intent(activity.getActivity(),
					DownloadedActivity.class);
			intent.putExtra("result", result);
			activity.startActivity(intent);
		}
	}
}
