package com.alipay.android;

import android.content.DialogInterface;

/**
 * Stand-in for the install prompt's cancel button (billing, not served): closes the prompt.
 */
final class g implements DialogInterface.OnClickListener {
    final c a;

    g(c owner) {
        a = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
