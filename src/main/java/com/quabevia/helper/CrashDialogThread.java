package com.quabevia.helper;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.quabevia.R;
import com.quabevia.widget.MessageDialog;

final class CrashDialogThread extends Thread
{
  private final Thread thread;
  final CrashHandler crashHandler;
  private final Throwable throwable;

  CrashDialogThread(CrashHandler crashHandler1, Thread paramThread, Throwable paramThrowable)
  {
    this.crashHandler = crashHandler1;
    this.thread = paramThread;
    this.throwable = paramThrowable;
  }

  public final void run()
  {
    Looper.prepare();
    if ((this.crashHandler.context instanceof Activity) && (!((Activity)this.crashHandler.context).isFinishing()))
    {
      MessageDialog localMessageDialog = new MessageDialog(this.crashHandler.context);
      localMessageDialog.setCancelable(false);
      localMessageDialog.setTitle("系统提示");
      localMessageDialog.setMessage("亲，程序在您手机上跑不动了！\n为了给您带来更好的体验，请将手机内存或是存储卡里‘deyx’文件夹下的'loghj.er'文件发送至 feedback@mail.example 邮箱。");
      localMessageDialog.show();
      localMessageDialog.setButtons(new String[] { "我知道了" });
      localMessageDialog.setOnButtonClickListener(new CrashDialogListener(this));
      View localView = localMessageDialog.findViewById(R.id.btn_cancel);
      localView.setVisibility(View.GONE);
      new DelayedShowHandler(this, localView).sendEmptyMessageDelayed(7, 10000L);
    }
    else if (this.crashHandler.defaultHandler != null)
    {
      this.crashHandler.defaultHandler.uncaughtException(this.thread, this.throwable);
    }
    Looper.loop();
  }
}
