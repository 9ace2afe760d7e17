package com.quabevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.quabevia.activity.LoginActivity;
import com.quabevia.activity.MainTabActivity;
import com.quabevia.data.AppPreferences;
import com.quabevia.net.CryptoUtils;
import com.quabevia.service.DeyxService;

import org.junit.Test;

public class LoginTest extends AppTestCase {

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
        assertEquals("138 0013 8000", text(login, R.id.phone));
        click(login, R.id.login);
        waitFor(() -> AppPreferences.getInstance().getAccount() != null);
        String request = server.log.get(server.log.size() - 1);
        assertTrue(request, request.startsWith("login?") && request.contains("pwd=" + CryptoUtils.md5("123456")));
        assertEquals("13800138000", AppPreferences.getInstance().getPhone());
        assertEquals("123456", AppPreferences.getInstance().getPassword());
        assertEquals(DeyxService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(MainTabActivity.class.getName(), next(login).getComponent().getClassName());
    }

    @Test
    public void refusedLoginShowsServerMessage() {
        LoginActivity login = fill("13800138000", "1001", "wrong1");
        click(login, R.id.login);
        waitFor(() -> "账号或密码错误".equals(toast()));
        assertNull(AppPreferences.getInstance().getAccount());
    }

    @Test
    public void checksStopTheRequest() {
        int sent = server.log.size();
        assertEquals("请输入正确的手机号码", toastAfterLogin(fill("1380013", "1001", "123456")));
        assertEquals("请输入账号", toastAfterLogin(fill("13800138000", "", "123456")));
        assertEquals("请输入密码", toastAfterLogin(fill("13800138000", "1001", "")));
        assertEquals("密码不能少于6位", toastAfterLogin(fill("13800138000", "1001", "12345")));
        assertEquals(sent, server.log.size());
    }

    private static String toastAfterLogin(LoginActivity login) {
        click(login, R.id.login);
        return toast();
    }
}
