/*
 * When run, cancels any pending refresh post on the service's handler and broadcasts the service's
 * entity as JSON under the ENTITY extra with the com.sylarex.GL_JSON action.
 */
package com.sylarex.glsdk;

import android.content.Intent;

import com.sylarex.glsdk.utils.JsonUtil;

final class BroadcastRunnable implements Runnable {
    final GLService service;

    BroadcastRunnable(GLService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        // refreshTask is itself a BroadcastRunnable, so this drops queued repeats before sending.
        this.service.handler.removeCallbacks(this.service.refreshTask);
        final Intent intent = new Intent();
        intent.setAction("com.sylarex.GL_JSON");
        intent.putExtra("ENTITY", JsonUtil.toJson(this.service.entity));
        this.service.sendBroadcast(intent);

    }
}
