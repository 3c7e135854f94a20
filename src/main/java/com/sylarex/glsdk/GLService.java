/*
 * Base service that shares its handler, broadcast task and entity with BroadcastRunnable.
 */
package com.sylarex.glsdk;

import android.app.Service;
import android.os.Handler;

public abstract class GLService extends Service {
    Handler handler = new Handler();
    Runnable refreshTask= new BroadcastRunnable(this);

    protected GLEntity entity;
}
