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
	public final void onDialogResult(MessageDialog messagedialog, int i) {
		// Only result 1 starts the download. Its return value reaches DownloadedActivity as the
		// "result" extra.
		if (i == 1) {
			int j = DownloadManager.getInstance().startDownload(url);
			Intent intent = new Intent(activity.getActivity(),
					DownloadedActivity.class);
			intent.putExtra("result", j);
			activity.startActivity(intent);
		}
	}
}
