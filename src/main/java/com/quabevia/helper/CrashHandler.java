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
  
  public final void init(Context paramContext)
  {
    this.context = paramContext;
    Thread.setDefaultUncaughtExceptionHandler(this);
  }

  public final void uncaughtException(Thread paramThread, Throwable paramThrowable)
  {
    if (AppPreferences.getInstance().umengEnabled)
      MobclickAgent.reportError(this.context, paramThrowable);
    boolean bool1;
    if ("main".equals(paramThread.getName()))
      bool1 = true;
    else
      bool1 = false;
    if (paramThrowable != null)
    {
      StringWriter localStringWriter = new StringWriter();
      PrintWriter localPrintWriter = new PrintWriter(localStringWriter);
      paramThrowable.printStackTrace(localPrintWriter);
      localPrintWriter.close();
      PhoneUtil.logInfo(bool1 + localStringWriter.toString());
      if (bool1)
        new CrashDialogThread(this, paramThread, paramThrowable).start();
    }
  }
}
