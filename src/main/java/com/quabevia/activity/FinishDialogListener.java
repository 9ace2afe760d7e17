/*
 * Dialog callback that closes DownloadedActivity whichever button was chosen, since the result
 * code is not read.
 */
package com.quabevia.activity;

import com.quabevia.widget.DialogResultListener;
import com.quabevia.widget.MessageDialog;

final class FinishDialogListener implements DialogResultListener {

	final DownloadedActivity activity;

	FinishDialogListener(DownloadedActivity pdownloadedactivity) {
		activity = pdownloadedactivity;
	}

	@Override
	public final void onDialogResult(MessageDialog messagedialog, int i) {
		activity.finish();
	}
}
