/*
 * Adapts a library AsyncTask to Runnable so AndroidEventLoop can post it to the main thread, where
 * run executes the task.
 */
package com.sylarex.newthinker.handle;

import com.gl.AsyncTask;

final class LoopTaskRunnable implements Runnable {
    final AndroidEventLoop loop;

    final AsyncTask task;

    LoopTaskRunnable(AndroidEventLoop loop, AsyncTask task) {
        this.loop = loop;
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.execute();
    }
}
