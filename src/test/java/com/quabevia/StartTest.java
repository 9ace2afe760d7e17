/*
 * Checks where AppStart.launch sends the user: to LoginActivity when no credentials are stored,
 * and to MainTabActivity after logIn and a restart, which also queues DeyxService. The first test
 * also pins the base URL and key used in tests, the PHONE_STATE receiver, and that no service is
 * started before login.
 */
package com.quabevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quabevia.activity.LoginActivity;
import com.quabevia.activity.MainTabActivity;
import com.quabevia.net.ApiClient;
import com.quabevia.service.DeyxService;

import org.junit.Test;

public class StartTest extends AppTestCase {

    @Test
    public void withoutCredentialsGoesToLogin() {
        assertEquals("http://127.0.0.1:18080/", ApiClient.baseUrl);
        assertEquals("deyx-local-key", ApiClient.secretKey);
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent("android.intent.action.PHONE_STATE")));
        // Without credentials nothing is queued, so getNextStartedService returns null.
        assertEquals(null, shadowOf(app).getNextStartedService());
        assertEquals(LoginActivity.class.getName(), AppStart.launch().getComponent().getClassName());
    }

    @Test
    public void withCredentialsGoesToMainTabs() {
        logIn("1001", "123456", "13800138000");
        restartApp();
        assertEquals(DeyxService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(MainTabActivity.class.getName(), AppStart.launch().getComponent().getClassName());
    }
}
