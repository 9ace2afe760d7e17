/*
 * Static helpers working through the application context. The connectivity checks query the active
 * network on every call, so they reflect the current state. The rest read the version name, hide
 * the soft keyboard, end the process after finishing the tracked activities, and bring the main
 * tab screen back to the front.
 */
package com.quabevia.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quabevia.activity.MainTabActivity;
import com.quabevia.activity.MyApplication;

/**
 * 网络状态、版本号、软键盘与退出。
 */
public final class NetworkUtil {

    private static NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.application
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active; every caller below checks for that.
        return manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        // An available network may still be connecting, so this can be true while isConnected is
        // false.
        return info != null && info.isAvailable();
    }

    public static boolean isConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    // "wifi"、"mobile"，无网络时 "none"
    public static String getNetworkType() {
        NetworkInfo info = activeNetwork();
        if (info == null) {
            return "none";
        }
        // Every non-wifi type reports as "mobile", including ethernet and VPN.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    // 移动网络的接入点（如 cmnet、cmwap），wifi 或未知时同 getNetworkType
    public static String getNetMode() {
        NetworkInfo info = activeNetwork();
        if (info == null || info.getType() == ConnectivityManager.TYPE_WIFI || info.getExtraInfo() == null) {
            return getNetworkType();
        }
        // On mobile data the extra info is the access point name; lower-casing it lets callers
        // compare it without regard to case.
        return info.getExtraInfo().toLowerCase();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // Returns an empty string instead of null, so callers can concatenate the result
            // without checks.
            return "";
        }
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void exitApp(Activity activity) {
        // The tracked activities and this one are finished first, then the process is killed;
        // nothing after killProcess runs.
        MyApplication.getInstance().finishActivities();
        activity.finish();
        Process.killProcess(Process.myPid());
    }

    // 回拨接通后把应用带回前台
    public static void handleCallEnd(Activity activity) {
        Intent intent = new Intent(activity, MainTabActivity.class);
        // REORDER_TO_FRONT brings an existing MainTabActivity instance forward instead of stacking
        // a new one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }
}
