/*
 * Reports the result of a timer action by pairing the PlugTimerAction with a
 * PlugTimerActionStateAck and a byte timer id.
 */
package com.gl;

public final class PlugTimerActionAckInfo {
    
    public PlugTimerActionAckInfo(
            PlugTimerAction action,
            PlugTimerActionStateAck stateAck,
            byte timerId)
    {
        this.mAction = action;
        this.mStateAck = stateAck;
        // timerId is a signed byte like PlugTimerInfo.mTimerId, so an id above 127 reads negative
        // unless masked with 0xFF.
        this.mTimerId = timerId;
    }

    public final PlugTimerAction getAction() {
        return mAction;
    }

    public final PlugTimerActionStateAck getStateAck() {
        return mStateAck;
    }

    public final byte getTimerId() {
        return mTimerId;
    }

    public PlugTimerAction mAction;

    public PlugTimerActionStateAck mStateAck;

    public byte mTimerId;
}
