/*
 * Sends power commands for one device through GlobalData.soLib.airConHandle and builds matching
 * AcManageCtrlInfo records. applyLow sends "on" and applyMedium sends "off" at once through
 * sendPower, while getLowInfo and getMediumInfo describe the same choice as a record without
 * sending anything. devType picks the handle call: 0 uses airConPower, 1 uses freshPower, and any
 * other value uses a heating call chosen by key. The other slots do nothing and return 0 or null.
 */
package com.sylarex.newthinker.slave.aircon;

import android.util.Log;

import com.sylarex.newthinker.data.GlobalData;
import com.gl.AcManageCtrlInfo;
import com.gl.AcManageCtrlType;
import com.gl.AirConModeType;
import com.gl.AirConSpeedType;
import com.gl.DeviceInfo;
import com.gl.FreshModeType;
import com.gl.HomeInfo;

import java.util.ArrayList;
import com.sylarex.newthinker.slave.helper.AcCtrlHelper;

public final class PowerCtrl implements AcCtrlHelper {
    private DeviceInfo device;
    /**
     * Starts at 0, which selects heatingPower. Only resetKey changes it, and only to 1, so once
     * reset, this instance keeps choosing frost protection for heating devices.
     */
    private byte key;

    private byte devType;

    public PowerCtrl(DeviceInfo deviceInfo, byte devType) {
        this.devType = devType;
        this.device = deviceInfo;
    }

    public final void resetKey() {
        // Only sendPower and buildPowerInfo read this value, and only when devType is neither 0
        // nor 1.
        key = 1;
    }

    // switches power on
    @Override
    public final int applyLow(ArrayList<DeviceInfo> groups, HomeInfo homeInfo) {
        sendPower(groups, true, homeInfo);
        // The return value carries no result. It is always 0, whatever the handle did.
        return 0;
    }

    // switches power off
    @Override
    public final int applyMedium(ArrayList<DeviceInfo> groups, HomeInfo homeInfo) {
        sendPower(groups, false, homeInfo);
        return 0;
    }

    /**
     * Power changes take effect immediately in applyLow and applyMedium, so confirming has nothing
     * left to send.
     */
    @Override
    public final void applyConfirm(ArrayList<DeviceInfo> groups, HomeInfo homeInfo) {
    }

    /**
     * This helper leaves the remaining speed-style slots inert: each returns 0 here, and the
     * matching get…Info methods return null.
     */
    @Override
    public final int applyHigh(ArrayList<DeviceInfo> groups, HomeInfo homeInfo) {
        return 0;
    }

    @Override
    public final int applyMediumHigh(ArrayList<DeviceInfo> groups, HomeInfo homeInfo) {
        return 0;
    }

    @Override
    public final int applyTopSpeed(ArrayList<DeviceInfo> groups, HomeInfo homeInfo) {
        return 0;
    }

    @Override
    public final int applyIncrease(ArrayList<DeviceInfo> groups, HomeInfo homeInfo) {
        return 0;
    }

    @Override
    public final AcManageCtrlInfo getLowInfo() {
        return buildPowerInfo(true);
    }

    @Override
    public final AcManageCtrlInfo getMediumInfo() {
        return buildPowerInfo(false);
    }

    @Override
    public final AcManageCtrlInfo getHighInfo() {
        return null;
    }

    @Override
    public final AcManageCtrlInfo getMediumHighInfo() {
        return null;
    }

    @Override
    public final AcManageCtrlInfo getTopSpeedInfo() {
        return null;
    }

    @Override
    public final AcManageCtrlInfo getIncreaseInfo() {
        return null;
    }

    @Override
    public final AcManageCtrlInfo getConfirmInfo() {
        return null;
    }

    private void sendPower(ArrayList<DeviceInfo> groups, boolean on, HomeInfo homeInfo) {
        // Logs at error level on every call, including the key, even when the key does not affect
        // the call.
        Log.e("CenterSwitchRealCtr", " devType:" + devType + " key:" + key + " power:" + on);
        // For example, devType 2 with key 1 sends heatingFrostProtection(home, device, groups,
        // on).
        switch (devType) {
            case 0:
                GlobalData.soLib.airConHandle.airConPower(homeInfo.mHomeId, device.mDeviceId, groups, on);
                break;
            case 1:
                GlobalData.soLib.airConHandle.freshPower(homeInfo.mHomeId, device.mDeviceId, groups, on);
                break;
            default:
                // heating: key 0 toggles power, otherwise frost protection
                if (key == 0) {
                    GlobalData.soLib.airConHandle.heatingPower(homeInfo.mHomeId, device.mDeviceId, groups, on);
                } else {
                    GlobalData.soLib.airConHandle.heatingFrostProtection(homeInfo.mHomeId, device.mDeviceId, groups, on);
                }
        }
    }

    /**
     * The default branch is written first, but switch semantics are unaffected. devType 0 and 1
     * still match their own cases, and every other value reaches the heating branch.
     */
    private AcManageCtrlInfo buildPowerInfo(boolean on) {
        AcManageCtrlInfo mCtrlInfo;
        switch (devType) {
            default:
                if (key == 0) {
                    // The on flag is passed in both boolean positions. The other arguments are
                    // fixed: temperature 0, AIR_SUPPLY, AUTO and LOW.
                    mCtrlInfo = new AcManageCtrlInfo(AcManageCtrlType.HEATING_POWER, on, (byte) 0, AirConModeType.AIR_SUPPLY, FreshModeType.AUTO, AirConSpeedType.LOW, on);
                } else {
                    mCtrlInfo = new AcManageCtrlInfo(AcManageCtrlType.HEATING_FROST_PROTECTION, on, (byte) 0, AirConModeType.AIR_SUPPLY, FreshModeType.AUTO, AirConSpeedType.LOW, on);
                }
                break;
            case 0:
                mCtrlInfo = new AcManageCtrlInfo(AcManageCtrlType.AIR_CON_POWER, on, (byte) 0, AirConModeType.AIR_SUPPLY, FreshModeType.AUTO, AirConSpeedType.LOW, on);
                break;
            case 1:
                mCtrlInfo = new AcManageCtrlInfo(AcManageCtrlType.FRESH_POWER, on, (byte) 0, AirConModeType.AIR_SUPPLY, FreshModeType.AUTO, AirConSpeedType.LOW, on);
                break;
        }
        return mCtrlInfo;
    }
}
