/*
 * Exercises the update path: the More tab's version check and dialog, DownloadManager fetching the
 * apk, the progress broadcast and notification, and DownloadedActivity opening the file. Each test
 * starts with storage mounted, a logged-in user, and DownloadManager's lastPath file deleted and
 * the path cleared. The misbehaving-server test runs its own HttpServer to cover a URL without an
 * extension, a partial file already on disk, and a reply cut short.
 */
package com.quabevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.quabevia.activity.DownloadedActivity;
import com.quabevia.activity.MainTabActivity;
import com.quabevia.data.AppPreferences;
import com.quabevia.helper.DownloadManager;
import com.quabevia.net.ApiClient;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

public class UpdateTest extends AppTestCase {
    private static final String APK = "http://127.0.0.1:18080/download/dialer.apk";

    @Before
    public void storageAndLogin() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        logIn("1001", "123456", "13800138000");
        // a file already downloaded is opened without downloading again
        new File(DownloadManager.getInstance().lastPath).delete();
        DownloadManager.getInstance().lastPath = "";
    }

    private static View moreTab(MainTabActivity main) {
        click(main, R.id.tabConfig);
        // The More tab's fragment is looked up by its tag "3" after the tabConfig click.
        return main.getSupportFragmentManager().findFragmentByTag("3").getView();
    }

    private static Dialog lastDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        return dialogs.get(dialogs.size() - 1);
    }

    private File downloaded() {
        // A download counts as done only when lastPath is set, its file holds all 5000 bytes, and
        // the next queued activity views the apk MIME type. peekNextStartedActivity leaves that
        // intent queued for later checks.
        waitFor(() -> !DownloadManager.getInstance().lastPath.isEmpty() && new File(DownloadManager.getInstance().lastPath).length() == 5000
                && "application/vnd.android.package-archive".equals(viewedType()));
        return new File(DownloadManager.getInstance().lastPath);
    }

    private String viewedType() {
        Intent view = shadowOf(app).peekNextStartedActivity();
        // Returns null when no activity is queued, so the wait above simply keeps failing until
        // one is.
        return view == null ? null : view.getType();
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndOpened() {
        MainTabActivity main = start(MainTabActivity.class);
        moreTab(main).findViewById(R.id.autoUpdate).performClick();
        // The version check answers with 修复问题 as the dialog message and a title naming version
        // 2.0.0.
        waitFor(() -> "修复问题".equals(dialogMessage()));
        assertEquals("最新版本 2.0.0", text(lastDialog().getWindow().getDecorView(), R.id.dialog_title));
        ((ViewGroup) lastDialog().findViewById(R.id.dialog_bottom)).getChildAt(0).performClick();
        Intent done = next(main);
        assertEquals(DownloadedActivity.class.getName(), done.getComponent().getClassName());
        // The default of -1 tells a missing extra apart from a result of 0.
        assertEquals(0, done.getIntExtra("result", -1));
        assertEquals(5000, downloaded().length());
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(notices).size() > 0);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last broadcast reports curLength 5000, the full size.
        assertEquals(5000, sent.get(sent.size() - 1).getIntExtra("curLength", 0));

        start(DownloadedActivity.class, done);
        // Starting DownloadedActivity with the same intent opens the file with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
    }

    // a file server that ignores Range and, under /short/, closes after 100 of its 5000 bytes
    @Test
    public void downloadEndsWholeOrStopsWhenTheServerMisbehaves() throws Exception {
        // Port 0 lets the system pick a free port, which is read back to build base.
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/", exchange -> {
            // The declared length is always 5000, so a /short/ reply ends 4900 bytes early.
            exchange.sendResponseHeaders(200, 5000);
            exchange.getResponseBody().write(new byte[exchange.getRequestURI().getPath().startsWith("/short/") ? 100 : 5000]);
            exchange.close();
        });
        files.start();
        String base = "http://127.0.0.1:" + files.getAddress().getPort();
        try {
            DownloadManager downloads = DownloadManager.getInstance();
            // A URL without an extension still downloads, and lastPath contains its last path
            // segment.
            assertEquals(0, downloads.startDownload(base + "/full/noextension"));
            waitFor(() -> downloads.lastPath.contains("noextension") && new File(downloads.lastPath).length() == 5000);

            // A 1000-byte file with the same name is placed in saveDir first. The server ignores
            // Range and sends all 5000 bytes, so the file must end at 5000 bytes, not 1000 + 5000
            // = 6000.
            File partial = new File(downloads.getTask().saveDir, "part.apk");
            Files.write(partial.toPath(), new byte[1000]);
            downloads.startDownload(base + "/full/part.apk");
            waitFor(() -> downloads.lastPath.endsWith("part.apk") && partial.length() == 5000);

            downloads.startDownload(base + "/short/cut.apk");
            // The cut reply leaves 100 bytes, and the DownloadTask must stop rather than keep
            // running.
            waitFor(() -> new File(downloads.getTask().saveDir, "cut.apk").length() == 100 && !running("DownloadTask"));
        } finally {
            files.stop(0);
        }
    }

    @Test
    public void noNewerVersionSaysSo() {
        // Reporting the app version as 2.0.0, equal to the offered one, gives the 已是最新版本 toast.
        // The version is then set back to 1.0.0.
        ApiClient.appVersion = "2.0.0";
        moreTab(start(MainTabActivity.class)).findViewById(R.id.autoUpdate).performClick();
        waitFor(() -> "已是最新版本".equals(toast()));
        ApiClient.appVersion = "1.0.0";
    }

    @Test
    public void startUpDialogDownloadsWithProgress() {
        // Setting confFlags directly makes MainTabActivity offer the update at start. The entries
        // are the version, its change text, the apk URL and a last flag "y".
        AppPreferences.getInstance().confFlags = new String[] { "2.0.0", "修复问题", APK, "y" };
        MainTabActivity main = start(MainTabActivity.class);
        Dialog offer = lastDialog();
        assertEquals("修复问题", text(offer.getWindow().getDecorView(), R.id.downloadVersion));
        offer.findViewById(R.id.btn_right).performClick();
        assertEquals(DownloadedActivity.class.getName(), next(main).getComponent().getClassName());
        downloaded();
        ProgressBar progress = (ProgressBar) offer.findViewById(R.id.downloadProgress);
        // The progress bar ends with its max equal to the 5000-byte size and is hidden.
        waitFor(() -> progress.getMax() == 5000 && progress.getVisibility() == View.GONE);
    }
}
