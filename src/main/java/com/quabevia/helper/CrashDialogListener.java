/*
 * Ends the whole application when any button of the crash prompt is pressed, whatever button index
 * arrives.
 */
package com.quabevia.helper;

import android.app.Activity;

import com.quabevia.util.NetworkUtil;
import com.quabevia.widget.DialogResultListener;
import com.quabevia.widget.MessageDialog;

/**
 * 崩溃提示框的按钮：结束应用。
 */
final class CrashDialogListener implements DialogResultListener {
    final CrashDialogThread crashThread;

    CrashDialogListener(CrashDialogThread thread) {
        crashThread = thread;
    }

    @Override
    public void onDialogResult(MessageDialog dialog, int which) {
        // The crash handler's context must be an Activity, or this cast throws ClassCastException.
        NetworkUtil.exitApp((Activity) crashThread.crashHandler.context);
    }
}
