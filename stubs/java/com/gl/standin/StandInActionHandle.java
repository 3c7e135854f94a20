/*
 * Turns each scene action's settings into a comma-separated string and parses them back. join
 * writes booleans as 1 or 0 and enums as their ordinal, so a light switch state of true, false, 40
 * becomes "1,0,40". split accepts only a string with exactly the expected number of integer
 * fields, and each reader gives null (or 0 for a single number) when it fails. The AC-manager
 * reader also gives null when an ordinal is past the end of its enum.
 */
package com.gl.standin;

import com.gl.AcManageCtrlInfo;
import com.gl.AcManageCtrlType;
import com.gl.AcPanelStateInfo;
import com.gl.ActionHandle;
import com.gl.ActionHandleObserver;
import com.gl.AirConModeType;
import com.gl.AirConSpeedType;
import com.gl.ColorBulbState;
import com.gl.DbAcCtrlInfo;
import com.gl.FreshModeType;
import com.gl.LightSwitchState;
import com.gl.SwitchCtrlInfo;

/**
 * Stand-in for the core's ActionHandle: it writes a scene action's settings into the value string
 * stored with the action and reads them back. Values are the fields joined by commas, booleans
 * as 1 or 0; a value that does not parse reads as null (or 0).
 */
final class StandInActionHandle extends ActionHandle {

    @Override
    public void init(ActionHandleObserver actionHandleObserver) {
    }

    static String join(Object... fields) {
        StringBuilder b = new StringBuilder();
        for (Object f : fields) {
            if (b.length() > 0) b.append(',');
            b.append(f instanceof Boolean ? ((Boolean) f ? "1" : "0") : f instanceof Enum ? ((Enum<?>) f).ordinal() : f);
        }
        return b.toString();
    }

    /** The fields of a value, or null when it does not hold that many numbers. */
    static int[] split(String value, int count) {
        if (value == null) return null;
        String[] parts = value.split(",");
        if (parts.length != count) return null;
        int[] n = new int[count];
        try {
            for (int i = 0; i < count; i++) n[i] = Integer.parseInt(parts[i].trim());
        } catch (NumberFormatException e) {
            return null;
        }
        return n;
    }

    static String value(SwitchCtrlInfo i) {
        return join(i.mRockBack, i.mACtrl, i.mBCtrl, i.mCCtrl, i.mDCtrl, i.mAOn, i.mBOn, i.mCOn, i.mDOn);
    }

    static SwitchCtrlInfo switchInfo(String value) {
        int[] n = split(value, 9);
        return n == null ? null : new SwitchCtrlInfo(n[0] == 1, n[1] == 1, n[2] == 1, n[3] == 1, n[4] == 1, n[5] == 1,
                n[6] == 1, n[7] == 1, n[8] == 1);
    }

    static AcPanelStateInfo acPanel(String value) {
        int[] n = split(value, 5);
        return n == null ? null : new AcPanelStateInfo(n[0] == 1, (byte) n[1], (byte) n[2], (byte) n[3], (byte) n[4]);
    }

    static LightSwitchState light(String value) {
        int[] n = split(value, 3);
        return n == null ? null : new LightSwitchState(n[0] == 1, n[1] == 1, n[2]);
    }

    static ColorBulbState bulb(String value) {
        int[] n = split(value, 7);
        return n == null ? null : new ColorBulbState(n[0] == 1, n[1], n[2], n[3], n[4], n[5], n[6]);
    }

    static int number(String value) {
        int[] n = split(value, 1);
        return n == null ? 0 : n[0];
    }

    @Override
    public String getDBACValueString(DbAcCtrlInfo i) {
        return join(i.mPowerState, i.mMode, i.mTemperature, i.mSpeed, i.mDirection);
    }

    @Override
    public DbAcCtrlInfo getDBACValue(String str) {
        int[] n = split(str, 5);
        return n == null ? null : new DbAcCtrlInfo(n[0], n[1], n[2], n[3], n[4]);
    }

    @Override
    public String getCurtainValueString(byte b) {
        return join(b);
    }

    @Override
    public byte getCurtainState(String str) {
        return (byte) number(str);
    }

    @Override
    public String getRCValueString(byte b) {
        return join(b);
    }

    @Override
    public byte getRCKey(String str) {
        return (byte) number(str);
    }

    @Override
    public String getSirenValueString(short s) {
        return join(s);
    }

    @Override
    public short getSirenSecond(String str) {
        return (short) number(str);
    }

    @Override
    public String getFeedbackSwicthActionValue(SwitchCtrlInfo switchCtrlInfo) {
        return value(switchCtrlInfo);
    }

    @Override
    public SwitchCtrlInfo getFeedbackSwicthActionInfo(String str) {
        return switchInfo(str);
    }

    @Override
    public String getAcPanelActionValue(AcPanelStateInfo i) {
        return join(i.mPower, i.mMode, i.mSpeed, i.mTemperature, i.mRoomTemperature);
    }

    @Override
    public AcPanelStateInfo getAcPanelActionInfo(String str) {
        return acPanel(str);
    }

    @Override
    public String getWiFiSocketActionValue(SwitchCtrlInfo switchCtrlInfo) {
        return value(switchCtrlInfo);
    }

    @Override
    public SwitchCtrlInfo getWiFiSocketActionInfo(String str) {
        return switchInfo(str);
    }

    @Override
    public String getLightSwitchActionValue(LightSwitchState i) {
        return join(i.mCtrlOnOff, i.mOnOff, i.mLight);
    }

    @Override
    public LightSwitchState getLightSwitchActionInfo(String str) {
        return light(str);
    }

    @Override
    public String getColorBulbActionValue(ColorBulbState i) {
        return join(i.mOnOff, i.mMode, i.mWhite, i.mRed, i.mGreen, i.mBlue, i.mBrightness);
    }

    @Override
    public ColorBulbState getColorBulbActionInfo(String str) {
        return bulb(str);
    }

    @Override
    public String getAcManageActionValue(AcManageCtrlInfo i) {
        return join(i.mCtrlType, i.mPower, i.mTemperature, i.mAirConMode, i.mFreshMode, i.mSpeed, i.mFrostProtection);
    }

    @Override
    public AcManageCtrlInfo getAcManageActionInfo(String str) {
        int[] n = split(str, 7);
        if (n == null || n[0] >= AcManageCtrlType.values().length || n[3] >= AirConModeType.values().length
                || n[4] >= FreshModeType.values().length || n[5] >= AirConSpeedType.values().length) return null;
        return new AcManageCtrlInfo(AcManageCtrlType.values()[n[0]], n[1] == 1, (byte) n[2], AirConModeType.values()[n[3]],
                FreshModeType.values()[n[4]], AirConSpeedType.values()[n[5]], n[6] == 1);
    }
}
