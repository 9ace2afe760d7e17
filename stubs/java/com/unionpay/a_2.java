package com.unionpay;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the UnionPay plug-in's entry (billing, not served): starts its pay screen for a
 * result with the transaction number and mode.
 */
public final class a_2 {

    public static void a(Activity activity, Class payActivity, String tn, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, 10);
    }
}
