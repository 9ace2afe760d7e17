/*
 * Handler that reveals a view when any message arrives, playing the fling_in_up2down animation
 * loaded through the crash handler's context; message contents are ignored.
 */
package com.quabevia.helper;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.quabevia.R;

final class DelayedShowHandler extends Handler
{
  final CrashDialogThread crashThread;
  private final View dialogView;

  /**
   * Runs on the looper of the thread that constructs it, here the crash dialog thread.
   */
  DelayedShowHandler(CrashDialogThread crashThread, View view)
  {
    this.crashThread = crashThread;
    this.dialogView = view;
  }

  public final void handleMessage(Message message)
  {
    Animation animation = AnimationUtils.loadAnimation(this.crashThread.crashHandler.context, R.anim.fling_in_up2down);
    this.dialogView.startAnimation(animation);
    this.dialogView.setVisibility(View.VISIBLE);
  }
}
