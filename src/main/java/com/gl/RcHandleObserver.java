package com.gl;

/** Callbacks of RcHandle: the library answers each request through them, on the app's event loop. */
public abstract class RcHandleObserver {
    public abstract void thinkerKeyGetResp(StateType type, String homeId, int subId);
    public abstract void thinkerKeySetResp(StateType type, String homeId, int subId, ActionFullType action, int keyNum);
    public abstract void thinkerChannelCtrlResp(StateType type, String homeId, int mainDevice);
}
