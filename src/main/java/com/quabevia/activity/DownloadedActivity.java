/*
 * Handles the outcome of a download given by the int extra "result". 0 or a missing extra (-1)
 * opens the downloaded file when the task finished and closes the screen. 1 or 2 shows a message
 * dialog whose button listener receives this activity.
 */
package com.quabevia.activity;

import android.os.Bundle;

import com.quabevia.helper.DownloadManager;
import com.quabevia.helper.DownloadTask;
import com.quabevia.util.PhoneUtil;
import com.quabevia.widget.MessageDialog;

import java.io.File;

public class DownloadedActivity extends BaseActivity {
	private void openDownloadedFile() {
		DownloadTask task = DownloadManager.getInstance().getTask();
		// Opens the file only when a total size is known and at least that many bytes arrived, for
		// example from saveDir + "app" + "." + "apk". The screen closes in every case.
		if (task != null && task.totalLength > 0 && task.downloadedLength >= task.totalLength) {
			PhoneUtil.openFile(new File(task.saveDir + task.fileName + "." + task.extension));
		}
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		String tip = "";
		int result = this.getIntent().getIntExtra("result", -1);
		switch (result) {
		case 0:
			openDownloadedFile();
			// 0 and -1 both open the file; tip stays empty for both, so neither reaches the dialog
			// below.
			return;
		case -1:
			openDownloadedFile();
			break;
		case 1:
			tip = "请插入储存卡（SDCard）或检查储存卡是否可用！";
			break;
		case 2:
			tip = "下载失败";
			break;
		}
		if (tip != "") {
			MessageDialog dialog = new MessageDialog(this);
			dialog.setTitle("温馨提示");
			dialog.setMessage(tip);
			// Not cancelable, so the dialog's button is the way to leave it.
			dialog.setCancelable(false);
			dialog.setButtons(new int[]{R.string.ok});
			dialog.setOnButtonClickListener(new FinishDialogListener(this));
			dialog.show();
		}
	}
	
}
