package com.alipay.android;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;

/**
 * Stand-in for the Alipay SDK's client check (billing, not served): the Alipay client is never
 * installed here, so it posts the install prompt (message 2 to d) and answers false.
 */
public final class c {
    Context a;

    public c(Context context) {
        a = context;
    }

    public final boolean a(DialogInterface.OnCancelListener listener) {
        // no client package to offer, so the signed content is empty
        Message.obtain(new d(this), 2, "").sendToTarget();
        return false;
    }

    // closes the check's waiting state before the prompt; the stand-in shows none
    final void a() {
    }
}
