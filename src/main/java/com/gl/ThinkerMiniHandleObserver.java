package com.gl;

/** Callbacks of ThinkerMiniHandle; the app listens for none of its answers. */
public abstract class ThinkerMiniHandleObserver {
}
