/*
 * Tests the account, password and help screens and the More tab. Account details and failures come
 * from the ApiServer, and a password change must pass local checks before one RC4-encrypted
 * request is sent. A password reset uses the code the server last issued, and the help entries
 * open addresses from the stored config. Five taps on the About logo turn on file logging, and the
 * More tab's logout and exit buttons are checked, exit by catching System.exit through a
 * SecurityManager.
 */
package com.quabevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.text.InputType;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.quabevia.activity.AboutActivity;
import com.quabevia.activity.AccountActivity;
import com.quabevia.activity.ExplainActivity;
import com.quabevia.activity.LoginActivity;
import com.quabevia.activity.MainTabActivity;
import com.quabevia.activity.PasswordFindActivity;
import com.quabevia.activity.PasswordSetActivity;
import com.quabevia.activity.WebViewActivity;
import com.quabevia.data.AppPreferences;
import com.quabevia.net.ApiClient;
import com.quabevia.net.CryptoUtils;
import com.quabevia.util.PhoneUtil;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

import org.junit.Test;

public class MoreTest extends AppTestCase {

    private static EditText field(PasswordSetActivity set, int id) {
        // Each password row is an included layout that reuses the same inner ids, so the row is
        // found first and then the password field inside it.
        return (EditText) set.findViewById(id).findViewById(R.id.password);
    }

    private static void fill(PasswordSetActivity set, String old, String now, String again) {
        field(set, R.id.oldPassword).setText(old);
        field(set, R.id.newPassword).setText(now);
        field(set, R.id.rePassword).setText(again);
        click(set, R.id.btn_set);
    }

    private static View moreTab(MainTabActivity main) {
        click(main, R.id.tabConfig);
        // The fragment tagged "3", the config tab's index, is looked up after the click so that it
        // has been added.
        return main.getSupportFragmentManager().findFragmentByTag("3").getView();
    }

    @Test
    public void accountShowsMinutesExpiryAndValidDate() {
        logIn("1001", "123456", "13800138000");
        AccountActivity account = start(AccountActivity.class);
        // The minutes arrive asynchronously from the server, so the test waits for them before
        // checking the other fields.
        waitFor(() -> "300分钟".equals(text(account, R.id.tvTime)));
        assertEquals("无", text(account, R.id.tvAccount));
        assertEquals("2027-12-31", text(account, R.id.tvValiddate));
        assertEquals("1001", text(account, R.id.tvUid));
    }

    @Test
    public void accountFailuresAreShown() {
        logIn("1001", "wrong1", "13800138000");
        AccountActivity refused = start(AccountActivity.class);
        waitFor(() -> "账号或密码错误".equals(toast()));
        // A refusal from the server also leaves the minutes field showing the failure text.
        assertEquals("加载失败", text(refused, R.id.tvTime));
        // an access point chosen by hand that does not answer
        ApiClient.autoSelectHost = false;
        ApiClient.baseUrl = "http://127.0.0.1:18081/";
        start(AccountActivity.class);
        waitFor(() -> "网络连接失败".equals(toast()));
        ApiClient.autoSelectHost = true;
    }

    @Test
    public void passwordChangeIsCheckedAndSentEncrypted() {
        logIn("1003", "pass01", "13700137000");
        PasswordSetActivity set = start(PasswordSetActivity.class);
        int sent = server.log.size();
        // The hyphen fails the letters-and-digits rule, and differing confirmations fail next; the
        // unchanged log size shows that neither sent a request.
        fill(set, "pass01", "pass-2", "pass-2");
        assertEquals("密码只能包含字母数字", toast());
        fill(set, "pass01", "pass02", "pass03");
        assertEquals("确认密码与新密码不一致", toast());
        assertEquals(sent, server.log.size());

        // One tap makes all three fields visible-password inputs; the variation bits are masked
        // because other input-type bits are set too.
        click(set, R.id.show_password_zone);
        for (int id : new int[] { R.id.oldPassword, R.id.newPassword, R.id.rePassword }) {
            assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                    field(set, id).getInputType() & InputType.TYPE_MASK_VARIATION);
        }
        EditText old = field(set, R.id.oldPassword);
        old.setText("");
        // Typing one character makes the row's clear button visible, and clicking it empties the
        // field.
        old.append("x");
        View clear = set.findViewById(R.id.oldPassword).findViewById(R.id.clear);
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", old.getText().toString());

        fill(set, "pass01", "pass02", "pass02");
        waitFor(set::isFinishing);
        assertEquals("pass02", AppPreferences.getInstance().getPassword());
        // server.password reads what the server now stores for the account, showing the change
        // reached it.
        assertEquals("pass02", server.password("1003"));
        // The new password is sent RC4-encrypted with ApiClient.secretKey, so the request carries
        // that ciphertext rather than the plain value.
        assertTrue(server.log.get(server.log.size() - 1)
                .contains("new_pwd=" + CryptoUtils.rc4Encrypt("pass02", ApiClient.secretKey)));
    }

    @Test
    public void passwordIsFoundWithTheCodeFromTheServer() {
        logIn("1004", "pass04", "13600136000");
        PasswordFindActivity find = start(PasswordFindActivity.class);
        // The phone field is prefilled from the logged-in phone and shown in 3-4-4 groups.
        assertEquals("136 0013 6000", text(find, R.id.phone));
        ((EditText) find.findViewById(R.id.phone)).setText("1360013");
        click(find, R.id.sendCode);
        assertEquals("请输入正确的手机号码", toast());
        ((EditText) find.findViewById(R.id.phone)).setText("13600136000");
        click(find, R.id.sendCode);
        // After a code is sent, the button's text changes and the button stays disabled.
        waitFor(() -> "获取成功".equals(text(find, R.id.sendCode)));
        assertFalse(find.findViewById(R.id.sendCode).isEnabled());

        ((EditText) find.findViewById(R.id.password)).setText("pass05");
        ((EditText) find.findViewById(R.id.verifyCode)).setText(server.lastCode("1004") + "1");
        click(find, R.id.resetSubmit);
        waitFor(() -> "验证码错误".equals(toast()));
        ((EditText) find.findViewById(R.id.verifyCode)).setText(server.lastCode("1004"));
        click(find, R.id.resetSubmit);
        waitFor(find::isFinishing);
        assertEquals("pass05", AppPreferences.getInstance().getPassword());
        assertEquals("pass05", server.password("1004"));
    }

    @Test
    public void helpPagesOpenTheConfiguredAddresses() {
        // The config is stored as JSON, then loaded so that AppPreferences holds the help
        // addresses the tabs below open.
        AppPreferences.getInstance().setConfData("{\"cs_qq\":\"1\",\"cs_phone\":\"2\",\"pay_desc\":\"http://h/pay\","
                + "\"fee_desc\":\"http://h/fee\",\"help_desc\":\"http://h/help\"}");
        AppPreferences.getInstance().loadConfig(app);
        ExplainActivity explain = start(ExplainActivity.class);
        click(explain, R.id.explain_tab_payinfo);
        Intent page = next(explain);
        assertEquals("http://h/pay", page.getStringExtra("url"));
        // The title extra is a string resource id, not text.
        assertEquals(R.string.explain_content1, page.getIntExtra("title", 0));
        click(explain, R.id.explain_tab_feedback);
        assertEquals("http://h/fee", next(explain).getStringExtra("url"));
        click(explain, R.id.explain_tab_help);
        assertEquals("http://h/help", next(explain).getStringExtra("url"));

        MainTabActivity main = start(MainTabActivity.class);
        View more = moreTab(main);
        more.findViewById(R.id.viewHow).performClick();
        page = next(main);
        assertEquals("http://wap.dialer.example", page.getStringExtra("url"));
        more.findViewById(R.id.phoneFeedback).performClick();
        Intent sms = next(main);
        // Feedback opens an SMS composer through ACTION_SENDTO with a prefilled body.
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("意见反馈：", sms.getStringExtra("sms_body"));

        WebViewActivity web = start(WebViewActivity.class, page);
        WebView view = (WebView) web.findViewById(R.id.web_view);
        assertEquals("http://wap.dialer.example", shadowOf(view).getLastLoadedUrl());
        // Back goes back in the WebView's history while it can, and closes the screen only once it
        // cannot.
        shadowOf(view).setCanGoBack(true);
        web.onBackPressed();
        assertFalse(web.isFinishing());
        shadowOf(view).setCanGoBack(false);
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void aboutShowsVersionAndContactsAndFifthTapTurnsLoggingOn() throws Exception {
        AboutActivity about = start(AboutActivity.class);
        assertEquals("版本：1.0.0", text(about, R.id.tvVersion));
        assertEquals("客服电话：" + AppPreferences.getInstance().csPhone, text(about, R.id.tvPhone));
        assertEquals("客服QQ：" + AppPreferences.getInstance().csQq, text(about, R.id.tvQQ));
        // Four taps leave logging off and the fifth turns it on; logDebug then appends to the same
        // log file the crash handler writes.
        for (int tap = 1; tap < 5; tap++) {
            click(about, R.id.ivLogo);
        }
        assertFalse(AppPreferences.getInstance().logEnabled);
        click(about, R.id.ivLogo);
        assertEquals("开启日志成功", toast());
        PhoneUtil.logDebug("debug line");
        File log = new File(Environment.getExternalStorageDirectory(), "deyx/loghj.er");
        assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("debug line"));
    }

    @Test
    public void logoutOpensLoginAndExitEndsTheApp() {
        logIn("1001", "123456", "13800138000");
        MainTabActivity main = start(MainTabActivity.class);
        View more = moreTab(main);
        more.findViewById(R.id.logout).performClick();
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        int[] exit = { -1 };
        // This manager allows every permission but records the exit status and throws, so
        // System.exit is seen without ending the JVM; finally removes it whatever happens.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            more.findViewById(R.id.exit).performClick();
        } finally {
            System.setSecurityManager(null);
        }
        assertEquals(0, exit[0]);
        assertTrue(main.isFinishing());
    }
}
