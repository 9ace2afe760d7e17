package com.umeng.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Umeng analytics SDK (not served). Events, page timings and error reports are
 * dropped. Online parameters come from a setting: updateOnlineConfig reads the system property
 * "umeng.<name>" for each parameter the app asks for ("redrict", the access point list).
 */
public final class MobclickAgent {

    private static final Map<String, String> params = new HashMap<String, String>();

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String event) {
    }

    public static void onEventDuration(Context context, String event, Map<String, String> map, long duration) {
    }

    public static void reportError(Context context, Throwable error) {
    }

    public static synchronized void updateOnlineConfig(Context context) {
        params.put("redrict", System.getProperty("umeng.redrict", ""));
    }

    public static synchronized String getConfigParams(Context context, String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }
}
