package com.gl;

/** Callbacks of AirConHandle; the app listens for none of its answers. */
public abstract class AirConHandleObserver {
}
