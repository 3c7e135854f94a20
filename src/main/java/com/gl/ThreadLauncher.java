package com.gl;

/** Starts a thread for the library's long-running tasks. */
public abstract class ThreadLauncher {
    public abstract void startThread(String name, AsyncTask task);
}
