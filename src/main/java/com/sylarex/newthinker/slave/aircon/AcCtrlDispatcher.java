/*
 * Routes one device's control actions to one of four helpers, all built in the constructor with
 * the same device and device type. selectMode chooses the current helper. Each apply call then
 * forwards to that helper, or returns 0 or does nothing while no mode has been chosen. The
 * get…Info methods forward without that null check, so selectMode must run before any of them.
 * resetPower and resetTemperature cast the current helper to one concrete class, so they need a
 * matching selectMode call first.
 */
package com.sylarex.newthinker.slave.aircon;

import com.gl.AcManageCtrlInfo;
import com.gl.DeviceInfo;
import com.gl.HomeInfo;

import java.util.ArrayList;
import com.sylarex.newthinker.slave.helper.AcCtrlHelper;

public final class AcCtrlDispatcher {

    private TemperatureCtrl temperatureCtrl;
    private SpeedCtrl speedCtrl;
    private PowerCtrl powerCtrl;
    private CenterModeControl auxCtrl;
    /**
     * Null until selectMode runs. It then holds one of the four helper fields, so each helper's
     * state (the power key and the pending temperature) survives a switch to another mode and
     * back.
     */
    private AcCtrlHelper current;

    public AcCtrlDispatcher(DeviceInfo deviceInfo, byte devType) {
        temperatureCtrl = new TemperatureCtrl(deviceInfo, devType);
        auxCtrl = new CenterModeControl(deviceInfo, devType);
        speedCtrl = new SpeedCtrl(deviceInfo, devType);
        powerCtrl = new PowerCtrl(deviceInfo, devType);
    }

    // 0 = power, 1 = temperature, 2 = mode, anything else = speed
    public final void selectMode(byte mode) {
        // Any value outside 0..2 selects speed, so selectMode((byte) 7) and selectMode((byte) -1)
        // both make the speed helper current.
        switch (mode) {
            case 0:
                current = powerCtrl;
                break;
            case 1:
                current = temperatureCtrl;
                break;
            case 2:
                current = auxCtrl;
                break;
            default:
                current = speedCtrl;
                break;
        }
    }

    public final void resetPower() {
        // Requires selectMode(0) first. With any other helper current, the cast throws
        // ClassCastException.
        if (current != null) ((PowerCtrl) current).resetKey();
    }

    public final void resetTemperature() {
        // Requires selectMode(1) first, because the cast only succeeds on the temperature helper.
        if (current != null) ((TemperatureCtrl) current).resetTemperature();
    }

    public final int applyLow(ArrayList<DeviceInfo> groups, HomeInfo homeInfo) {
        // The result is whatever the helper returns. That is the new setpoint for the temperature
        // helper and 0 for the others.
        if (current == null) return 0;
        return current.applyLow(groups, homeInfo);
    }

    public final int applyMedium(ArrayList<DeviceInfo> groups, HomeInfo homeInfo) {
        if (current == null) return 0;
        return current.applyMedium(groups, homeInfo);
    }

    public final int applyHigh(ArrayList<DeviceInfo> groups, HomeInfo homeInfo) {
        if (current == null) return 0;
        return current.applyHigh(groups, homeInfo);
    }

    public final int applyMediumHigh(ArrayList<DeviceInfo> groups, HomeInfo homeInfo) {
        if (current == null) return 0;
        return current.applyMediumHigh(groups, homeInfo);
    }

    public final int applyTopSpeed(ArrayList<DeviceInfo> groups, HomeInfo homeInfo) {
        if (current == null) return 0;
        return current.applyTopSpeed(groups, homeInfo);
    }

    public final int applyIncrease(ArrayList<DeviceInfo> groups, HomeInfo homeInfo) {
        if (current == null) return 0;
        return current.applyIncrease(groups, homeInfo);
    }

    public final void applyConfirm(ArrayList<DeviceInfo> groups, HomeInfo homeInfo) {
        if (current != null) current.applyConfirm(groups, homeInfo);
    }

    public final AcManageCtrlInfo getLowInfo() {
        // With no mode selected this throws NullPointerException, unlike the apply methods. The
        // result may also be null, since several helpers return null for slots they do not use.
        return current.getLowInfo();
    }

    public final AcManageCtrlInfo getMediumInfo() {
        return current.getMediumInfo();
    }

    public final AcManageCtrlInfo getHighInfo() {
        return current.getHighInfo();
    }

    public final AcManageCtrlInfo getMediumHighInfo() {
        return current.getMediumHighInfo();
    }

    public final AcManageCtrlInfo getTopSpeedInfo() {
        return current.getTopSpeedInfo();
    }

    public final AcManageCtrlInfo getIncreaseInfo() {
        return current.getIncreaseInfo();
    }

    public final AcManageCtrlInfo getConfirmInfo() {
        return current.getConfirmInfo();
    }
}
