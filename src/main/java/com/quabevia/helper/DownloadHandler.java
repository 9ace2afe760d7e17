/*
 * Turns DownloadTask messages into user feedback: code 1 carries progress and refreshes a
 * status-bar notification plus a broadcast, code 0 opens the finished file built from the
 * manager's current task fields.
 */
package com.quabevia.helper;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.quabevia.R;
import com.quabevia.activity.DownloadedActivity;
import com.quabevia.activity.MyApplication;
import com.quabevia.util.PhoneUtil;

import java.io.File;

final class DownloadHandler extends Handler
{
  final DownloadManager manager;

  DownloadHandler(DownloadManager manager)
  {
    this.manager = manager;
  }

  public final void handleMessage(Message message)
  {
    super.handleMessage(message);
    // The notification manager is fetched again on each message and stored on the DownloadManager.
    this.manager.notificationManager = ((NotificationManager)MyApplication.application.getSystemService("notification"));
    Intent intent = new Intent(MyApplication.application, DownloadedActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    // Tapping the notification opens DownloadedActivity, reusing it when it is already on top.
    PendingIntent pendingIntent = PendingIntent.getActivity(MyApplication.application, 0, intent, 0);
    Bundle data;
    switch (message.what)
    {
    case 1:
      data = message.getData();
      int curLength = data.getInt("curlength");
      int fileLength = data.getInt("filelength");
      // Multiplied as a long so large byte counts do not overflow; for example 512000 of 2048000
      // bytes gives 25.
      int percent = (int) (100L * curLength / fileLength);
      this.manager.notification = new Notification(R.drawable.ic_logo_dialog, null, System.currentTimeMillis());
      this.manager.notification.setLatestEventInfo(MyApplication.application, MyApplication.application.getResources().getString(R.string.app_name), percent + "%", pendingIntent);
      this.manager.notification.flags |= Notification.FLAG_AUTO_CANCEL;
      // The fixed id 0 makes each update replace the previous notification.
      this.manager.notificationManager.notify(0, this.manager.notification);
      // Other components get the raw byte counts through this broadcast.
      Intent progressIntent = new Intent("cn.aicall.progress");
      progressIntent.putExtra("curLength", curLength);
      progressIntent.putExtra("fileLength", fileLength);
      MyApplication.application.sendBroadcast(progressIntent);
      break;
    case 0:
      // The message data is not read here; saveDir already ends with a slash, so the path is
      // saveDir followed by a name such as app.apk.
      File file = new File(this.manager.task.saveDir + this.manager.task.fileName + "." + this.manager.task.extension);
      PhoneUtil.openFile(file);
    }
  }
}
