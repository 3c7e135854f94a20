/*
 * Hands every message to the owning activity's messageDeal, after Handler's default handling.
 */
package com.sylarex.newthinker.base;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {

    final BaseActivity activity;

    MessageHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.messageDeal(msg);
    }
}
