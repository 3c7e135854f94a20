package com.gl;

/** Callbacks of GuideHandle: the library answers each request through them, on the app's event loop. */
public abstract class GuideHandleObserver {
    public abstract void deviceDiscoverNewResp(DiscoverDeviceInfo info);
}
