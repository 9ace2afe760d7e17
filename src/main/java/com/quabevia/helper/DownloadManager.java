/*
 * Singleton that starts downloads into a fixed folder on external storage: startDownload checks
 * storage and URL, derives the file name and extension from the URL, and starts a fresh
 * DownloadTask, which shares the handler, notification fields and downloading flag with
 * DownloadHandler.
 */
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

  /**
   * Returns 0 when a download was started, 1 when external storage is not mounted, and 2 when the
   * URL is not a network URL.
   */
  public final int startDownload(String url)
  {
    int result = 0;
    if (!Environment.getExternalStorageState().equals("mounted"))
    {
      result = 1;
    }
    else if (!URLUtil.isNetworkUrl(url))
    {
      result = 2;
    }
    else
    {
      this.task = new DownloadTask(this);
      File dir = new File(this.saveDir);
      if (!dir.exists())
        dir.mkdir();
      this.task.saveDir = this.saveDir;
      this.task.url = url;
      // For a URL ending in /dl/app.apk the extension is apk and the name app; when the last dot
      // comes before the last slash, as in a host name with a path ending /dl/file, the extension
      // is empty and the name is file.
      int dot = url.lastIndexOf(".");
      if (dot < url.lastIndexOf("/")) // no dot in the last path segment: no extension
        dot = url.length();
      this.task.extension = url.substring(Math.min(dot + 1, url.length())).toLowerCase();
      this.task.fileName = url.substring(url.lastIndexOf("/") + 1, dot);
      this.task.downloadedLength = 0;
      this.task.totalLength = 0;
      this.task.start();
    }
    return result;
  }

  public final DownloadTask getTask()
  {
    return this.task;
  }
}
