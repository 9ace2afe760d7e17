/*
 * Checks the uncaught-exception path end to end. The default handler must write the stack trace to
 * a log file on external storage and show a MessageDialog naming that file on its own looper
 * thread. Pressing that dialog's first button must kill the process and leave the handler
 * installed.
 */
package com.quabevia;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.view.ViewGroup;

import com.quabevia.activity.LoginActivity;
import com.quabevia.helper.CrashHandler;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

public class CrashTest extends AppTestCase {

    @Test
    public void uncaughtExceptionIsLoggedAndTheDialogEndsTheApp() throws Exception {
        start(LoginActivity.class);
        // Android's main thread is named "main"
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(new Thread("main"), new IllegalStateException("boom"));
        File log = new File(Environment.getExternalStorageDirectory(), "deyx/loghj.er");
        assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("IllegalStateException: boom"));
        waitFor(() -> dialogMessage() != null && dialogMessage().contains("loghj.er"));
        // the dialog lives on the crash thread's looper: press its button there, then let the thread end
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Found by the simple class name of the looper's thread; if no such thread exists, get
        // throws NoSuchElementException.
        Looper crash = ShadowLooper.getAllLoopers().stream()
                .filter(looper -> looper.getThread().getClass().getSimpleName().equals("CrashDialogThread")).findFirst().get();
        new Handler(crash).post(() -> {
            ((ViewGroup) dialog.findViewById(R.id.dialog_bottom)).getChildAt(0).performClick();
            crash.quit();
        });
        // Once the thread has ended, the posted click and quit have both run, so the kill check
        // below does not race them.
        waitFor(() -> !crash.getThread().isAlive());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
    }
}
