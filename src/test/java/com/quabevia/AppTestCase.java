/*
 * Base class for the Robolectric tests. Before each test it starts one ApiServer on port 18080 for
 * the whole JVM, takes the application Robolectric built, and blocks until startup loading has
 * finished. Tests then drive screens with start and click, run the main looper with waitFor, and
 * read results through the text, dialog and toast helpers. After each test, tearDown resets the
 * static flags of LocatHelper, AppPreferences and CallingActivity, so the next test or restartApp
 * sees them as a fresh process would.
 */
package com.quabevia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quabevia.activity.CallingActivity;
import com.quabevia.data.AppPreferences;
import com.quabevia.helper.LocatHelper;
import com.quabevia.widget.MessageDialog;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/**
 * Each test is one start of the app (Robolectric creates MyApplication from the manifest) with
 * the API stand-in on 127.0.0.1:18080, where DEYX_HOSTS points the app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Static, so one server serves every test class in the JVM; startUp starts it only while this
     * is still null, and nothing here stops it.
     */
    protected static ApiServer server;
    protected Application app;

    @Before
    public void startUp() throws Exception {
        if (server == null) {
            server = ApiServer.start(18080, "stubs/server/data.properties");
        }
        app = RuntimeEnvironment.getApplication();
        // Runs before any test code, so no test sees a half-loaded location cache or a
        // still-running AppInitTask.
        waitForInit();
    }

    // AppInitTask loads the call log, the contacts and the location database on its thread
    private static void waitForInit() {
        // Both checks are needed: cacheReady alone could be true while the init thread still
        // works, and the thread check alone passes before that thread has started.
        waitFor(() -> LocatHelper.cacheReady && !running("AppInitTask"));
    }

    /** Whether a thread is running code of the named class. */
    protected static boolean running(String className) {
        // Matches the text of each thread's whole stack, so any frame of a class whose name
        // contains the given text counts, nested classes included; a thread not yet started or
        // already finished does not.
        return Thread.getAllStackTraces().values().stream().anyMatch(stack -> Arrays.toString(stack).contains(className));
    }

    /** Starts the application again, as Android does in a new process; stored data stays. */
    protected void restartApp() {
        // Statics are cleared first, then onCreate runs again on the same Application object;
        // preferences already written to storage are kept.
        tearDown();
        app.onCreate();
        waitForInit();
    }

    // statics outlive a Robolectric test; a new process would start with them unset
    @After
    public void tearDown() {
        // Cleared so that after restartApp the wait in waitForInit holds until the cache is loaded
        // again, instead of passing on the old flag.
        LocatHelper.cacheReady = false;
        AppPreferences.getInstance().confFlags = null;
        AppPreferences.getInstance().registered = false;
        AppPreferences.getInstance().logEnabled = false;
        CallingActivity.ringtonePlayer = null;
    }

    /** Runs the main looper until the condition holds (background threads and AsyncTasks included). */
    public static void waitFor(BooleanSupplier condition) {
        // Polls for at most 10 seconds of wall time. Each round runs every task queued on the main
        // looper, which delivers results posted from background threads, then checks the condition
        // and sleeps 10 ms.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end;) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Reaching the deadline fails the test, so callers never carry on with the condition
        // false.
        fail("timed out");
    }

    /**
     * Writes the account straight into AppPreferences without any request, so screens that need a
     * logged-in user can be started directly.
     */
    protected static void logIn(String uid, String password, String phone) {
        AppPreferences prefs = AppPreferences.getInstance();
        prefs.setPhone(phone);
        prefs.setAccount(uid);
        prefs.setPassword(password);
    }

    protected static <T extends Activity> T start(Class<T> activity) {
        return start(activity, new Intent(RuntimeEnvironment.getApplication(), activity));
    }

    protected static <T extends Activity> T start(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent);
        // setup drives create, start, post-create, resume and visible, so the returned activity is
        // laid out and clickable.
        return controller.setup().get();
    }

    /** The activity that the given one asked Android to start last, started as Android would. */
    protected static Intent next(Activity activity) {
        // Returns the intent only; getNextStartedActivity also removes it from the queue, so each
        // call sees the next started activity in turn.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs what the click handler posted to the main looper, but not work left on other
        // threads; that needs waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The message of the last MessageDialog shown, or null. */
    protected static String dialogMessage() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks backwards so the most recently shown MessageDialog wins over older ones still in
        // the list.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i) instanceof MessageDialog) {
                return text(dialogs.get(i).getWindow().getDecorView(), R.id.dialog_msg);
            }
        }
        return null;
    }

    /** Whether a MessageDialog with this message has been shown. */
    protected static boolean dialogShown(String message) {
        // Looks at every dialog shown during the test, not only the latest, so a message still
        // counts after a later dialog has replaced it.
        return ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof MessageDialog
                && message.equals(text(dialog.getWindow().getDecorView(), R.id.dialog_msg)));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
