/*
 * Runs each library task on its own new daemon thread, named only when a name is given.
 */
package com.sylarex.newthinker.handle;

import com.gl.AsyncTask;
import com.gl.ThreadLauncher;

public class AndroidThreadLauncher extends ThreadLauncher {
    @Override
    public void startThread(String name, AsyncTask task) {
        Thread thread = new Thread(new ThreadTaskRunnable(this, task));
        if (name != null) {
            thread.setName(name);
        }
        // A daemon thread does not hold the runtime open once only daemon threads remain.
        thread.setDaemon(true);
        thread.start();
    }
}
