/*
 * Resumable HTTP download run on a worker thread: it continues from the length of any existing
 * file via a Range request, writes chunks at that offset, and reports to DownloadManager's handler
 * with code 1 for progress and code 0 on completion. The manager's downloading flag is set when a
 * worker starts and cleared on completion or failure, and lastPath records the finished file.
 */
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

  public DownloadTask(DownloadManager manager)
  {
    this.manager = manager;
    this.fileName = "";
    this.extension = "";
    this.url = "";
    this.totalLength = 0;
    this.downloadedLength = 0;
    this.saveDir = "";
    this.state = 0;
    this.worker = null;
  }

  /**
   * Interrupts any previous worker and clears the manager's flag; failures in run also end here.
   */
  private void stopWorker()
  {
    if (this.worker != null)
      this.worker.interrupt();
    this.manager.downloading = false;
  }

  /**
   * Because stopWorker clears the flag first, the check below passes and the new worker is
   * started.
   */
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
      File file = new File(this.saveDir, this.fileName + "." + this.extension);
      // An existing file counts as already downloaded bytes, so a rerun resumes instead of
      // starting over.
      if (file.exists())
        this.downloadedLength = (int)file.length();
      URL fileUrl = new URL(this.url);
      HttpURLConnection connection = (HttpURLConnection)fileUrl.openConnection();
      if (this.downloadedLength != 0)
      {
        connection.setRequestProperty("User-Agent", "NetFox");
        connection.setRequestProperty("Range", "bytes=" + this.downloadedLength + "-");
      }
      connection.connect();
      // 200 instead of 206: the range was ignored and the whole file comes again
      if (connection.getResponseCode() == 200)
        this.downloadedLength = 0;
      int contentLength = connection.getContentLength();
      // Example: 300 bytes on disk and a 206 reply with content length 700 give 1000; after a 200
      // reply the total is just the content length. A total of 0 or less ends the run without
      // writing or reporting.
      this.totalLength = (contentLength + this.downloadedLength);
      Message message;
      if (this.totalLength > 0)
        if (this.downloadedLength >= this.totalLength)
        {
          message = new Message();
          Bundle data = new Bundle();
          data.putString("path", this.saveDir + this.fileName + "." + this.extension);
          this.manager.lastPath = (this.saveDir + this.fileName + "." + this.extension);
          data.putString("filename", this.fileName);
          data.putInt("filelength", this.downloadedLength);
          data.putInt("curlength", this.downloadedLength);
          message.setData(data);
          message.what = 0;
          this.manager.handler.sendMessage(message);
          this.manager.downloading = false;
        }
        else
        {
          InputStream input = connection.getInputStream();
          if (input == null)
            throw new RuntimeException("stream is null");
          int responseCode = connection.getResponseCode();
          if ((responseCode == 200) || (responseCode == 206))
          {
            RandomAccessFile output = new RandomAccessFile(file, "rw");
            // Writing starts at the resume offset; after a 200 reply this is 0, overwriting from
            // the start.
            output.seek(this.downloadedLength);
            try
            {
              int bufferSize = 10240;
              // Chunks are 10240 bytes, or 102400 on wifi.
              if (NetworkUtil.getNetworkType().equals("wifi"))
                bufferSize = 102400;
              byte[] buffer = new byte[bufferSize];
              while (true)
              {
                int count = input.read(buffer);
                // A stream ending before the total is reached throws, which the catch below turns
                // into stopWorker; the partial file stays on disk for a later resume.
                if (count < 0)
                  throw new IOException("stream ended at " + this.downloadedLength + " of " + this.totalLength);
                if (count <= 0)
                {
                  Thread.sleep(500);
                }
                else
                {
                  output.write(buffer, 0, count);
                  this.downloadedLength = (count + this.downloadedLength);
                  if (this.downloadedLength <= 0)
                    continue;
                  Message progressMessage = new Message();
                  Bundle progressData = new Bundle();
                  progressData.putString("filename", this.fileName + "." + this.extension);
                  progressData.putInt("curlength", this.downloadedLength);
                  progressData.putInt("filelength", this.totalLength);
                  progressMessage.setData(progressData);
                  progressMessage.what = 1;
                  this.manager.handler.sendMessage(progressMessage);
                  // Progress goes out after every chunk; the loop stops only once the downloaded
                  // length reaches the total.
                  if (this.downloadedLength < this.totalLength)
                    continue;
                  Message doneMessage = new Message();
                  Bundle doneData = new Bundle();
                  doneData.putString("path", this.saveDir + this.fileName + "." + this.extension);
                  this.manager.lastPath = (this.saveDir + this.fileName + "." + this.extension);
                  doneData.putString("filename", this.fileName);
                  doneMessage.setData(doneData);
                  doneMessage.what = 0;
                  this.manager.handler.sendMessage(doneMessage);
                  this.manager.downloading = false;
                  break;
                }
              }
            }
            catch (Exception e)
            {
              stopWorker();
            }
            // Both streams are closed here whether the loop finished or failed.
            output.close();
            input.close();
          }
          else
            input.close();
        }
    }
    catch (Exception e)
    {
      stopWorker();
    }
  }
}
