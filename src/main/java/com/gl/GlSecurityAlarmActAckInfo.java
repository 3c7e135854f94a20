/*
 * A reply to a security alarm action. It pairs the action that was answered with its reply state;
 * the constructor sets both and the getters read them.
 */
package com.gl;

/**
 * 安防回应
 */

public final class GlSecurityAlarmActAckInfo {
    public GlSecurityAlarmAction mAction;               // 应答动作
    public DevOperateCommondState mStateAck;             // 应答状态

    public GlSecurityAlarmActAckInfo(GlSecurityAlarmAction action, DevOperateCommondState stateAck) {
        mAction = action;
        mStateAck = stateAck;
    }

    final public GlSecurityAlarmAction getAction() {
        return mAction;
    }

    final public DevOperateCommondState getStateAck() {
        return mStateAck;
    }
}
