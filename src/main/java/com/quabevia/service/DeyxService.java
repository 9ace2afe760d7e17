/*
 * Unbound service in which each start spawns a worker thread. The query-message action runs
 * queryNotices, and any other start, including a null intent, runs loadConfig. Both post a signed
 * request with the user parameters and give up silently unless the reply has code 0. Results are
 * stored in the AppPreferences singleton, and the only thing sent back out is the notice
 * broadcast.
 */
package com.quabevia.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.quabevia.data.AppPreferences;
import com.quabevia.net.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 后台服务：启动时取配置（客服电话、QQ、说明页地址、充值套餐、升级信息）；带 cn.aicall.query.msg 时每天取一次公告，有新公告就广播。
 */
public class DeyxService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients can only start the service.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The action is decided here, before the thread starts, so the worker never reads the
        // intent.
        final boolean queryMsg = intent != null && "cn.aicall.query.msg".equals(intent.getAction());
        new Thread(new Runnable() {
            public void run() {
                try {
                    if (queryMsg) {
                        queryNotices();
                    } else {
                        loadConfig();
                    }
                } catch (Exception e) {
                    // Network and JSON errors, including a missing data field, end the worker with
                    // only a stack trace.
                    e.printStackTrace();
                }
            }
        }).start();
        // The system will not restart the service if it is killed; each new start request triggers
        // a fresh fetch.
        return START_NOT_STICKY;
    }

    private void loadConfig() throws Exception {
        JSONObject json = ApiClient.postSigned("config", ApiClient.userParams());
        // optInt with -1 treats a missing code the same as a failure code.
        if (json == null || json.optInt("code", -1) != 0) {
            return;
        }
        JSONObject data = json.getJSONObject("data");
        AppPreferences prefs = AppPreferences.getInstance();
        prefs.setConfData(data.toString());
        prefs.loadConfig(this);
        // goods is stored only when present and not JSON null, so a reply without it leaves the
        // earlier list in place.
        if (!data.isNull("goods")) {
            prefs.setConfGoods(data.getJSONArray("goods").toString());
        }
        JSONObject update = data.optJSONObject("update");
        // getString throws if version, tips or down_url is missing, leaving confFlags unchanged;
        // prompt defaults to "n".
        if (update != null) {
            // 版本、更新内容、下载地址、启动时是否提示
            prefs.confFlags = new String[] { update.getString("version"), update.getString("tips"),
                    update.getString("down_url"), update.optString("prompt", "n") };
        }
    }

    private void queryNotices() throws Exception {
        AppPreferences prefs = AppPreferences.getInstance();
        // setQueryTime below runs only after a code-0 reply, so a failed or rejected request
        // records no query time.
        if (prefs.isQueryToday()) {
            return;
        }
        JSONObject json = ApiClient.postSigned("notice", ApiClient.userParams());
        if (json == null || json.optInt("code", -1) != 0) {
            return;
        }
        JSONArray notices = json.getJSONArray("data");
        prefs.setQueryTime(System.currentTimeMillis());
        // A broadcast goes out only when the list is non-empty and its JSON text differs from the
        // stored text. Fetching the same notices again, or an empty list, sends nothing, and a
        // reordered list counts as new.
        if (notices.length() > 0 && !notices.toString().equals(prefs.getNoticeMsg())) {
            prefs.setNoticeMsg(notices.toString());
            sendBroadcast(new Intent("cn.aicall.notice").putExtra("msg", notices.toString()));
        }
    }
}
