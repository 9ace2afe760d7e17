/*
 * Process-wide uncaught-exception hook. init stores a context and installs the singleton, and each
 * crash is reported, logged with its stack trace and, for the main thread only, followed by a
 * crash dialog on a separate thread.
 */
package com.quabevia.helper;

import android.content.Context;

import com.quabevia.data.AppPreferences;
import com.quabevia.util.PhoneUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class CrashHandler implements Thread.UncaughtExceptionHandler
{
  Context context;
  /**
   * Captured when the singleton is built, which is before init installs it, so this keeps whatever
   * handler was in place earlier, possibly null.
   */
  Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
  private static CrashHandler instance;

  private CrashHandler()
  {
  }
  
  public static synchronized CrashHandler getInstance()
  {
    if (instance == null)
      instance = new CrashHandler();
    return instance;
  }
  
  public final void init(Context context)
  {
    this.context = context;
    Thread.setDefaultUncaughtExceptionHandler(this);
  }

  public final void uncaughtException(Thread thread, Throwable throwable)
  {
    if (AppPreferences.getInstance().umengEnabled)
      MobclickAgent.reportError(this.context, throwable);
    boolean isMainThread;
    if ("main".equals(thread.getName()))
      isMainThread = true;
    else
      isMainThread = false;
    if (throwable != null)
    {
      StringWriter stackTrace = new StringWriter();
      PrintWriter writer = new PrintWriter(stackTrace);
      throwable.printStackTrace(writer);
      writer.close();
      // The log entry is the stack trace prefixed with true or false from the main-thread test.
      PhoneUtil.logInfo(isMainThread + stackTrace.toString());
      // Crashes on other threads are only reported and logged here, not passed on to
      // defaultHandler.
      if (isMainThread)
        new CrashDialogThread(this, thread, throwable).start();
    }
  }
}
