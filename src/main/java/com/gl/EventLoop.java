package com.gl;

/** Runs the library's tasks on the app's event loop. */
public abstract class EventLoop {
    public abstract void post(AsyncTask task);
}
