package com.gl;

/** Callbacks of ConditionHandle; the app listens for none of its answers. */
public abstract class ConditionHandleObserver {
}
