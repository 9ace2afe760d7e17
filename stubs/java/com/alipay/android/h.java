package com.alipay.android;

import android.app.Activity;
import android.os.Handler;

/**
 * Stand-in for the Alipay pay call (billing, not rebuilt): no payment is made, so it answers false.
 */
public final class h {

    public final boolean a(String orderInfo, Handler handler, Activity activity) {
        return false;
    }
}
