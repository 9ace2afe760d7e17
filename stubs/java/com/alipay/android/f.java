package com.alipay.android;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the install prompt's confirm button (billing, not served): there is no Alipay
 * package to install, so it only closes the prompt.
 */
final class f implements DialogInterface.OnClickListener {
    final c a;

    f(c owner, String signedContent, Context context) {
        a = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
