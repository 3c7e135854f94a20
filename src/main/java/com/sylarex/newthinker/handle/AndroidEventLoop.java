/*
 * Runs library tasks on the Android main thread by wrapping each in a runnable posted to a Handler
 * bound to the main looper.
 */
package com.sylarex.newthinker.handle;

import android.os.Handler;
import android.os.Looper;

import com.gl.AsyncTask;
import com.gl.EventLoop;

public class AndroidEventLoop extends EventLoop {
    Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void post(AsyncTask task) {
        this.mainHandler.post(new LoopTaskRunnable(this, task));
    }
}
