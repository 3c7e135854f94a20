package com.gl;

/** Callbacks of ActionHandle; the app listens for none of its answers. */
public abstract class ActionHandleObserver {
}
