package com.quabevia.helper;

import android.os.Bundle;
import android.os.Message;

import com.quabevia.util.NetworkUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DownloadTask implements Runnable
{
  public String extension;
  public String fileName;
  private Thread worker;
  public String url;
  public int state;
  public int totalLength;
  public int downloadedLength;
  public String saveDir;
  final DownloadManager manager;

  public DownloadTask(DownloadManager manager1)
  {
    this.manager = manager1;
    this.fileName = "";
    this.extension = "";
    this.url = "";
    this.totalLength = 0;
    this.downloadedLength = 0;
    this.saveDir = "";
    this.state = 0;
    this.worker = null;
  }

  private void stopWorker()
  {
    if (this.worker != null)
      this.worker.interrupt();
    this.manager.downloading = false;
  }

  public final void start()
  {
    stopWorker();
    this.worker = new Thread(this);
    if (!this.manager.downloading)
    {
      this.worker.start();
      this.manager.downloading = true;
    }
  }

  public final void run()
  {
    try
    {
      File localFile = new File(this.saveDir, this.fileName + "." + this.extension);
      if (localFile.exists())
        this.downloadedLength = (int)localFile.length();
      URL localURL = new URL(this.url);
      HttpURLConnection localHttpURLConnection = (HttpURLConnection)localURL.openConnection();
      if (this.downloadedLength != 0)
      {
        localHttpURLConnection.setRequestProperty("User-Agent", "NetFox");
        localHttpURLConnection.setRequestProperty("Range", "bytes=" + this.downloadedLength + "-");
      }
      localHttpURLConnection.connect();
      // 200 instead of 206: the range was ignored and the whole file comes again
      if (localHttpURLConnection.getResponseCode() == 200)
        this.downloadedLength = 0;
      int contentLength = localHttpURLConnection.getContentLength();
      this.totalLength = (contentLength + this.downloadedLength);
      String str = "file url=" + this.url + ", file length=" + this.totalLength;
      Message localMessage;
      if (this.totalLength > 0)
        if (this.downloadedLength >= this.totalLength)
        {
          localMessage = new Message();
          Bundle localBundle1 = new Bundle();
          localBundle1.putString("path", this.saveDir + this.fileName + "." + this.extension);
          this.manager.lastPath = (this.saveDir + this.fileName + "." + this.extension);
          localBundle1.putString("filename", this.fileName);
          localBundle1.putInt("filelength", this.downloadedLength);
          localBundle1.putInt("curlength", this.downloadedLength);
          localMessage.setData(localBundle1);
          localMessage.what = 0;
          this.manager.handler.sendMessage(localMessage);
          this.manager.downloading = false;
        }
        else
        {
          InputStream localInputStream = localHttpURLConnection.getInputStream();
          if (localInputStream == null)
            throw new RuntimeException("stream is null");
          int i = localHttpURLConnection.getResponseCode();
          if ((i == 200) || (i == 206))
          {
            RandomAccessFile localRandomAccessFile = new RandomAccessFile(localFile, "rw");
            localRandomAccessFile.seek(this.downloadedLength);
            try
            {
              int j = 10240;
              if (NetworkUtil.getNetworkType().equals("wifi"))
                j = 102400;
              byte[] arrayOfByte = new byte[j];
              while (true)
              {
                int k = localInputStream.read(arrayOfByte);
                if (k < 0)
                  throw new IOException("stream ended at " + this.downloadedLength + " of " + this.totalLength);
                if (k <= 0)
                {
                  Thread.currentThread();
                  Thread.sleep(500);
                }
                else
                {
                  localRandomAccessFile.write(arrayOfByte, 0, k);
                  this.downloadedLength = (k + this.downloadedLength);
                  String str1 = "curLength=" + this.downloadedLength;
                  if (this.downloadedLength <= 0)
                    continue;
                  Message localMessage2 = new Message();
                  Bundle localBundle2 = new Bundle();
                  localBundle2.putString("filename", this.fileName + "." + this.extension);
                  localBundle2.putInt("curlength", this.downloadedLength);
                  localBundle2.putInt("filelength", this.totalLength);
                  localMessage2.setData(localBundle2);
                  localMessage2.what = 1;
                  this.manager.handler.sendMessage(localMessage2);
                  if (this.downloadedLength < this.totalLength)
                    continue;
                  String str2 = "downloaded size=" + this.downloadedLength;
                  Message localMessage3 = new Message();
                  Bundle localBundle3 = new Bundle();
                  localBundle3.putString("path", this.saveDir + this.fileName + "." + this.extension);
                  this.manager.lastPath = (this.saveDir + this.fileName + "." + this.extension);
                  localBundle3.putString("filename", this.fileName);
                  localMessage3.setData(localBundle3);
                  localMessage3.what = 0;
                  this.manager.handler.sendMessage(localMessage3);
                  this.manager.downloading = false;
                  break;
                }
              }
            }
            catch (Exception localException2)
            {
              stopWorker();
              String str3 = "Exception_download=" + localException2.getMessage();
            }
            localRandomAccessFile.close();
            localInputStream.close();
          }
          else
            localInputStream.close();
        }
    }
    catch (Exception localException1)
    {
      stopWorker();
      String str4 = "Exception_run=" + localException1.getMessage();
    }
  }
}
