package com.gl;

/** Callbacks of LocationHandle: the library answers each request through them, on the app's event loop. */
public abstract class LocationHandleObserver {
    public abstract void fromServerPartsHomeSet(StateType state);
}
