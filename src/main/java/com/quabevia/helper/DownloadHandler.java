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

  DownloadHandler(DownloadManager manager1)
  {
    this.manager = manager1;
  }

  public final void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    this.manager.notificationManager = ((NotificationManager)MyApplication.application.getSystemService("notification"));
    Intent localIntent = new Intent(MyApplication.application, DownloadedActivity.class);
    localIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    PendingIntent localPendingIntent = PendingIntent.getActivity(MyApplication.application, 0, localIntent, 0);
    Bundle localBundle;
    switch (paramMessage.what)
    {
    case 1:
      localBundle = paramMessage.getData();
      int j = localBundle.getInt("curlength");
      int k = localBundle.getInt("filelength");
      int m = (int) (100L * j / k);
      this.manager.notification = new Notification(R.drawable.ic_logo_dialog, null, System.currentTimeMillis());
      this.manager.notification.setLatestEventInfo(MyApplication.application, MyApplication.application.getResources().getString(R.string.app_name), m + "%", localPendingIntent);
      this.manager.notification.flags |= Notification.FLAG_AUTO_CANCEL;
      this.manager.notificationManager.notify(0, this.manager.notification);
      Intent localIntent2 = new Intent("cn.aicall.progress");
      localIntent2.putExtra("curLength", j);
      localIntent2.putExtra("fileLength", k);
      MyApplication.application.sendBroadcast(localIntent2);
      break;
    case 0:
      File localFile = new File(this.manager.task.saveDir + this.manager.task.fileName + "." + this.manager.task.extension);
      PhoneUtil.openFile(localFile);
    }
  }
}
