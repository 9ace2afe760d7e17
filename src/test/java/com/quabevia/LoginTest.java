/*
 * Exercises the login screen against the ApiServer. It covers a good login with its MD5 password,
 * the stored account and the next screens; refusals; the field checks that must stop before any
 * request; and the access-point spinner, whose list comes from a system property and whose choices
 * are tested against the server. Host tests set that property first, and the After method clears
 * it and turns automatic host selection back on, because ApiClient keeps both as statics.
 */
package com.quabevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.Spinner;

import com.quabevia.activity.LoginActivity;
import com.quabevia.activity.MainTabActivity;
import com.quabevia.data.AppPreferences;
import com.quabevia.net.ApiClient;
import com.quabevia.net.CryptoUtils;
import com.quabevia.service.DeyxService;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;

public class LoginTest extends AppTestCase {

    /**
     * Starts a new LoginActivity on each call, so one test can fill and submit several screens.
     */
    private LoginActivity fill(String phone, String uid, String password) {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        ((EditText) login.findViewById(R.id.userId)).setText(uid);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        return login;
    }

    @Test
    public void signedLoginIsStoredAndOpensMainTabs() {
        LoginActivity login = fill("13800138000", "1001", "123456");
        // The phone field regroups the typed digits as 3-4-4.
        assertEquals("138 0013 8000", text(login, R.id.phone));
        click(login, R.id.login);
        waitFor(() -> AppPreferences.getInstance().getAccount() != null);
        String request = server.log.get(server.log.size() - 1);
        // The password is sent as its MD5 digest; passing request as the assert message prints the
        // whole query if the check fails.
        assertTrue(request, request.startsWith("login?") && request.contains("pwd=" + CryptoUtils.md5("123456")));
        assertEquals("13800138000", AppPreferences.getInstance().getPhone());
        assertEquals("123456", AppPreferences.getInstance().getPassword());
        // A good login starts DeyxService as well as opening the main tabs and finishing the login
        // screen.
        assertEquals(DeyxService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(MainTabActivity.class.getName(), next(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void refusedLoginShowsServerMessage() {
        LoginActivity login = fill("13800138000", "1001", "wrong1");
        click(login, R.id.login);
        waitFor(() -> "账号或密码错误".equals(toast()));
        assertNull(AppPreferences.getInstance().getAccount());
        // A user id containing a space and non-Latin letters still reaches the server and is
        // refused there as unknown.
        click(fill("13800138000", "李 四", "123456"), R.id.login);
        waitFor(() -> "账号不存在".equals(toast()));
    }

    @Test
    public void checksStopTheRequest() {
        // Comparing the log size before and after shows that every failed check stops locally,
        // without a request.
        int sent = server.log.size();
        assertEquals("请输入正确的手机号码", toastAfterLogin(fill("1380013", "1001", "123456")));
        assertEquals("请输入账号", toastAfterLogin(fill("13800138000", "", "123456")));
        assertEquals("请输入密码", toastAfterLogin(fill("13800138000", "1001", "")));
        assertEquals("密码不能少于6位", toastAfterLogin(fill("13800138000", "1001", "12345")));
        assertEquals(sent, server.log.size());
    }

    // access points: "自动配置", one per host, "手动刷新"; a choice calls the listener once, as on a phone
    private static void select(Spinner spinner, int position) {
        // The touch down comes before the selection, as it would on a phone; idleFor then advances
        // the main-looper clock two seconds so delayed messages posted by the choice also run.
        spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @After
    public void forgetOnlineParameters() {
        System.clearProperty("umeng.redrict");
        ApiClient.autoSelectHost = true;
    }

    // the refreshed list is shown with the current host selected, which tests it too
    @Test
    public void refreshedHostIsTestedAndCode112SwitchesToTheNext() {
        // Two hosts: first one on port 18081, where no server listens, then the running ApiServer.
        System.setProperty("umeng.redrict", "http://127.0.0.1:18081/,http://127.0.0.1:18080/");
        LoginActivity login = fill("13800138000", "1001", "123456");
        Spinner spinner = (Spinner) login.findViewById(R.id.statusbar_text);
        // A count of 3 is one host between the auto and refresh entries; after refreshing, the
        // property's two hosts make 4.
        assertEquals(3, spinner.getCount());
        select(spinner, 2);
        assertTrue(dialogShown("接入点获取成功，请再次点击手动选择可用接入点"));
        assertEquals(4, spinner.getCount());
        // Choosing the silent host makes it baseUrl even though its test fails; the login then
        // moves past it on code 112, and the host that answered is the one saved.
        select(spinner, 1);
        waitFor(() -> dialogShown("未能获取到测试结果，请检查网络状况是否良好或尝试其它接入点"));
        assertEquals("http://127.0.0.1:18081/", ApiClient.baseUrl);
        click(login, R.id.login);
        waitFor(() -> AppPreferences.getInstance().getAccount() != null);
        assertEquals("http://127.0.0.1:18080/", AppPreferences.getInstance().getConfHost());
    }

    @Test
    public void withoutBackupHostTheBracketedHintIsAnAlert() {
        // With only the silent host listed there is nothing to move on to, so the login ends in
        // the alert and no account is stored.
        System.setProperty("umeng.redrict", "http://127.0.0.1:18081/");
        LoginActivity login = fill("13800138000", "1001", "123456");
        Spinner spinner = (Spinner) login.findViewById(R.id.statusbar_text);
        select(spinner, 2);
        select(spinner, 1);
        waitFor(() -> dialogShown("未能获取到测试结果，请检查网络状况是否良好或尝试其它接入点"));
        click(login, R.id.login);
        waitFor(() -> dialogShown("备用接入点无效，请点击下面[自动配置]，点击列表最后的手动刷新，提示获取成功后再手动选择一个可用接入点"));
        assertNull(AppPreferences.getInstance().getAccount());
    }

    @Test
    public void chosenHostThatAnswersIsSaved() {
        // With only the working host listed, testing it succeeds and it is saved as the configured
        // host.
        System.setProperty("umeng.redrict", "http://127.0.0.1:18080/");
        Spinner spinner = (Spinner) start(LoginActivity.class).findViewById(R.id.statusbar_text);
        select(spinner, 2);
        select(spinner, 1);
        waitFor(() -> dialogShown("连接成功，接入点可用"));
        assertEquals("http://127.0.0.1:18080/", AppPreferences.getInstance().getConfHost());
    }

    @Test
    public void refreshGivesUpAfterItsRetries() {
        Spinner spinner = (Spinner) start(LoginActivity.class).findViewById(R.id.statusbar_text);
        select(spinner, 2);
        // At 11 seconds of looper time the refresh is still retrying; by 13 seconds it has given
        // up, and the list keeps its original three entries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertFalse(dialogShown("接入点获取失败,请检查网络稍后再试"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(dialogShown("接入点获取失败,请检查网络稍后再试"));
        assertEquals(3, spinner.getCount());
    }

    private static String toastAfterLogin(LoginActivity login) {
        // click idles the main looper and these checks need no server, so the toast can be read at
        // once.
        click(login, R.id.login);
        return toast();
    }
}
