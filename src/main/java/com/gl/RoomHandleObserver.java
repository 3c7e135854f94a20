package com.gl;

/** Callbacks of RoomHandle: the library answers each request through them, on the app's event loop. */
public abstract class RoomHandleObserver {
    public abstract String getNewDeviceTypeName(DeviceMainType type, int value);
}
