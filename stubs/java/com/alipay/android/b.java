package com.alipay.android;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import org.json.JSONObject;

/**
 * Stand-in for the Alipay SDK glue (billing, not served): splits result strings and shows the
 * waiting dialog.
 */
public final class b {

    // "k={v};k2={v2}" split on separator into {"k":"{v}", "k2":"{v2}"}; each pair splits at its first '='
    public static JSONObject a(String content, String separator) throws Exception {
        JSONObject json = new JSONObject();
        for (String pair : content.split(separator)) {
            int i = pair.indexOf('=');
            if (i > 0) {
                json.put(pair.substring(0, i), pair.substring(i + 1));
            }
        }
        return json;
    }

    public static ProgressDialog a(Context context, String message, DialogInterface.OnCancelListener listener) {
        return ProgressDialog.show(context, null, message, false, true, listener);
    }
}
