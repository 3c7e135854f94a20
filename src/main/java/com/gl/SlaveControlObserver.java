package com.gl;

/** Callbacks of SlaveControl; the app listens for none of its answers. */
public abstract class SlaveControlObserver {
}
