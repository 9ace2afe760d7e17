/*
 * Handler bound to PasswordFindActivity that adds no message handling of its own and passes every
 * message to the base Handler.
 */
package com.quabevia.activity;

import android.os.Handler;
import android.os.Message;

final class PasswordFindHandler extends Handler {
    final PasswordFindActivity activity;
    
    PasswordFindHandler(PasswordFindActivity passwordfindactivity) {
        super();
        activity = passwordfindactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
    }
}
