package com.quabevia.helper;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Environment;
import android.os.Handler;
import android.webkit.URLUtil;

import java.io.File;

public final class DownloadManager
{
  private final String saveDir = Environment.getExternalStorageDirectory() + "/deyx/";
  public String lastPath = "";
  static DownloadManager instance = null;
  DownloadTask task = null;
  boolean downloading;
  Handler handler = new DownloadHandler(this);
  Notification notification;
  NotificationManager notificationManager;

  private DownloadManager()
  {
  }

  public static DownloadManager getInstance() // singleton pattern
  {
    if (instance == null)
      instance = new DownloadManager();
    return instance;
  }

  public final int startDownload(String paramString)
  {
    int i = 0;
    if (!Environment.getExternalStorageState().equals("mounted"))
    {
      i = 1;
    }
    else if (!URLUtil.isNetworkUrl(paramString))
    {
      i = 2;
    }
    else
    {
      this.task = new DownloadTask(this);
      File localFile = new File(this.saveDir);
      if (!localFile.exists())
        localFile.mkdir();
      this.task.saveDir = this.saveDir;
      this.task.url = paramString;
      int dot = paramString.lastIndexOf(".");
      if (dot < paramString.lastIndexOf("/")) // no dot in the last path segment: no extension
        dot = paramString.length();
      this.task.extension = paramString.substring(Math.min(dot + 1, paramString.length())).toLowerCase();
      this.task.fileName = paramString.substring(paramString.lastIndexOf("/") + 1, dot);
      this.task.downloadedLength = 0;
      this.task.totalLength = 0;
      this.task.start();
    }
    return i;
  }

  public final DownloadTask getTask()
  {
    return this.task;
  }
}
