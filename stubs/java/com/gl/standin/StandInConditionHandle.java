/*
 * Encodes scene trigger values with StandInActionHandle's join and split. A reader whose string
 * lacks the expected field count yields 0 or false. The socket condition is its two flags followed
 * by the nine switch fields, eleven in all.
 */
package com.gl.standin;

import com.gl.ConditionHandle;
import com.gl.ConditionHandleObserver;
import com.gl.PlugConditionInfo;
import com.gl.SwitchCtrlInfo;

/**
 * Stand-in for the core's ConditionHandle: it writes a scene trigger's settings into the value
 * string stored with the condition and reads them back, in StandInActionHandle's format.
 */
final class StandInConditionHandle extends ConditionHandle {

    @Override
    public void init(ConditionHandleObserver app) {
    }

    private static int field(String value, int count, int index) {
        int[] n = StandInActionHandle.split(value, count);
        return n == null ? 0 : n[index];
    }

    /** The second argument tells whether the trigger fires above (true) or below the value. */
    @Override
    public String getTempHumValueString(byte value, boolean bigger) {
        return StandInActionHandle.join(value, bigger);
    }

    @Override
    public byte getTempHumValue(String value) {
        return (byte) field(value, 2, 0);
    }

    @Override
    public boolean getTempHumBigger(String value) {
        return field(value, 2, 1) == 1;
    }

    @Override
    public String getGasPM25ValueString() {
        return "";
    }

    @Override
    public String getDoorMotionValueString(boolean state) {
        return StandInActionHandle.join(state);
    }

    @Override
    public boolean getDoorMotionState(String value) {
        return field(value, 1, 0) == 1;
    }

    @Override
    public String getMacroBoradValueString(byte road) {
        return StandInActionHandle.join(road);
    }

    @Override
    public byte getMacroBoradRoad(String value) {
        return (byte) field(value, 1, 0);
    }

    @Override
    public String getLocationValueString(byte type, boolean isEnter) {
        return StandInActionHandle.join(type, isEnter);
    }

    @Override
    public byte getLocationType(String value) {
        return (byte) field(value, 2, 0);
    }

    @Override
    public boolean getLocationEvent(String value) {
        return field(value, 2, 1) == 1;
    }

    @Override
    public String getFBSwicthConditionValue(SwitchCtrlInfo info) {
        return StandInActionHandle.value(info);
    }

    @Override
    public SwitchCtrlInfo getFBSwicthConditionInfo(String value) {
        return StandInActionHandle.switchInfo(value);
    }

    @Override
    public String getWiFiSocketConditionValue(PlugConditionInfo info) {
        return StandInActionHandle.join(info.mIsPowerMode, info.mIsPowerStart) + "," + StandInActionHandle.value(info.mSwitchCtrlInfo);
    }

    @Override
    public PlugConditionInfo getWiFiSocketConditionInfo(String value) {
        int[] n = StandInActionHandle.split(value, 11);
        if (n == null) return null;
        return new PlugConditionInfo(n[0] == 1, n[1] == 1, StandInActionHandle.switchInfo(value.substring(value.indexOf(',', value.indexOf(',') + 1) + 1)));
    }
}
