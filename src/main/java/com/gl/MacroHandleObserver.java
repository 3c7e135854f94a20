package com.gl;

/** Callbacks of MacroHandle: the library answers each request through them, on the app's event loop. */
public abstract class MacroHandleObserver {
    public abstract void macroGetResp(StateType type, String homeId);
    public abstract void macroSetResp(StateType type, String homeId, ActionFullType action, MacroFullInfo macroFullInfo);
    public abstract void macroDetailResp(StateType type, String homeId, MacroFullInfo macroFullInfo);
    public abstract void macroExecuteResp(StateType type, String homeId, int state);
    public abstract void macroOrderResp(StateType type, String homeId);
    public abstract void fromDeviceMacroMultiDelete(StateType type, String homeId);
}
