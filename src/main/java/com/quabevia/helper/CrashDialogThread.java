/*
 * Runs on its own looper thread after a main-thread crash. When the handler's context is a live
 * Activity it shows a non-cancelable notice dialog whose cancel button appears only after a delay;
 * otherwise it forwards the crash to the handler that was installed before.
 */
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

  CrashDialogThread(CrashHandler crashHandler, Thread thread, Throwable throwable)
  {
    this.crashHandler = crashHandler;
    this.thread = thread;
    this.throwable = throwable;
  }

  public final void run()
  {
    // The new thread needs its own Looper so the dialog and the DelayedShowHandler created below
    // can process their messages here.
    Looper.prepare();
    if ((this.crashHandler.context instanceof Activity) && (!((Activity)this.crashHandler.context).isFinishing()))
    {
      MessageDialog dialog = new MessageDialog(this.crashHandler.context);
      dialog.setCancelable(false);
      dialog.setTitle("系统提示");
      dialog.setMessage("亲，程序在您手机上跑不动了！\n为了给您带来更好的体验，请将手机内存或是存储卡里‘deyx’文件夹下的'loghj.er'文件发送至 feedback@mail.example 邮箱。");
      dialog.show();
      dialog.setButtons(new String[] { "我知道了" });
      dialog.setOnButtonClickListener(new CrashDialogListener(this));
      View cancelButton = dialog.findViewById(R.id.btn_cancel);
      cancelButton.setVisibility(View.GONE);
      // The handler ignores the message code; after 10000 ms it animates the hidden button back
      // into view.
      new DelayedShowHandler(this, cancelButton).sendEmptyMessageDelayed(7, 10000L);
    }
    else if (this.crashHandler.defaultHandler != null)
    {
      this.crashHandler.defaultHandler.uncaughtException(this.thread, this.throwable);
    }
    // Blocks here, keeping this thread alive to serve the dialog and the delayed message.
    Looper.loop();
  }
}
