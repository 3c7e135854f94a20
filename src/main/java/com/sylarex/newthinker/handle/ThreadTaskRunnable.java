/*
 * Adapts a library AsyncTask to Runnable so AndroidThreadLauncher can run it as the body of a new
 * thread.
 */
package com.sylarex.newthinker.handle;

import com.gl.AsyncTask;

final class ThreadTaskRunnable implements Runnable {
    final AndroidThreadLauncher launcher;

    final AsyncTask task;

    ThreadTaskRunnable(AndroidThreadLauncher launcher, AsyncTask task) {
        this.launcher = launcher;
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.execute();
    }
}
