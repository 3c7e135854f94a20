/*
 * Maps six abstract commands (low, medium, high, medium-high, top speed, increase) onto mode
 * commands for one central air-conditioner or fresh-air device. Each apply method logs, then calls
 * the shared airConHandle with the home id, the device id and the bound devices. It uses
 * airConMode when devType is 0 and freshMode otherwise, and every apply returns 0. The matching
 * get*Info methods build an AcManageCtrlInfo that describes the same choice without sending it.
 * Top speed and increase exist only as fresh-air modes, so they ignore devType.
 */
package com.sylarex.newthinker.slave.aircon;

import android.util.Log;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.slave.helper.AcCtrlHelper;
import com.gl.AcManageCtrlInfo;
import com.gl.AcManageCtrlType;
import com.gl.AirConModeType;
import com.gl.AirConSpeedType;
import com.gl.DeviceInfo;
import com.gl.FreshModeType;
import com.gl.HomeInfo;

import java.util.ArrayList;

public final class CenterModeControl implements AcCtrlHelper {
	// 0: air conditioner, otherwise fresh air
	private byte devType;
	/**
	 * The device whose id goes with every command. Both home and device must be non-null, because
	 * their ids are read directly.
	 */
	private DeviceInfo device;
	
	public CenterModeControl(DeviceInfo device, byte devType) {
		this.devType = devType;
		this.device = device;
	}

	@Override
	public final int applyLow(ArrayList<DeviceInfo> controlBinders,
			HomeInfo home) {
		Log.e("CenterModeRealCtrl", " devType:" + devType + "ModeType.COOLING");
		// Example: devType 0 sends air-con COOLING, while devType 1 or any other value sends
		// fresh-air AUTO.
		if (devType == 0) {
			GlobalData.soLib.airConHandle.airConMode(home.mHomeId, device.mDeviceId,
					controlBinders, AirConModeType.COOLING);
		} else {
			GlobalData.soLib.airConHandle.freshMode(home.mHomeId, device.mDeviceId,
					controlBinders, FreshModeType.AUTO);
		}
		// Always 0; no temperature is reported back.
		return 0;
	}

	@Override
	public final int applyMedium(ArrayList<DeviceInfo> controlBinders, HomeInfo home) {
		Log.e("CenterModeRealCtrl", " devType:" + devType + "ModeType.HEATING");
		// devType 0 sends HEATING; any other value sends fresh-air EXCHANGE.
		if (devType == 0) {
			GlobalData.soLib.airConHandle.airConMode(home.mHomeId, device.mDeviceId,
					controlBinders, AirConModeType.HEATING);
		} else {
			GlobalData.soLib.airConHandle.freshMode(home.mHomeId, device.mDeviceId,
					controlBinders, FreshModeType.EXCHANGE);
		}
		return 0;
	}

	@Override
	public final int applyHigh(ArrayList<DeviceInfo> controlBinders,
			HomeInfo home) {
		Log.e("CenterModeRealCtrl", " devType:" + devType
						+ "ModeType.AIR_SUPPLY");
		// devType 0 sends AIR_SUPPLY; any other value sends fresh-air EXHAUST.
		if (devType == 0) {
			GlobalData.soLib.airConHandle.airConMode(home.mHomeId, device.mDeviceId,
					controlBinders, AirConModeType.AIR_SUPPLY);
		} else {
			GlobalData.soLib.airConHandle.freshMode(home.mHomeId, device.mDeviceId,
					controlBinders, FreshModeType.EXHAUST);
		}
		return 0;
	}

	@Override
	public final int applyMediumHigh(ArrayList<DeviceInfo> controlBinders, HomeInfo home) {
		Log.e("CenterModeRealCtrl", " devType:" + devType + "ModeType.DRYING");
		// devType 0 sends DRYING; any other value sends fresh-air SMART.
		if (devType == 0) {
			GlobalData.soLib.airConHandle.airConMode(home.mHomeId, device.mDeviceId,
					controlBinders, AirConModeType.DRYING);
		} else {
			GlobalData.soLib.airConHandle.freshMode(home.mHomeId, device.mDeviceId,
					controlBinders, FreshModeType.SMART);
		}
		return 0;
	}

	@Override
	public final int applyTopSpeed(ArrayList<DeviceInfo> controlBinders, HomeInfo home) {
		Log.e("CenterModeRealCtrl", " devType:" + devType + "ModeType.STRONG");
		// There is no devType check, so even with devType 0 this sends the fresh-air STRONG mode.
		GlobalData.soLib.airConHandle.freshMode(home.mHomeId, device.mDeviceId,
				controlBinders, FreshModeType.STRONG);
		return 0;
	}

	@Override
	public final int applyIncrease(ArrayList<DeviceInfo> controlBinders, HomeInfo home) {
		Log.e("CenterModeRealCtrl", " devType:" + devType + "ModeType.SAVING");
		// Like applyTopSpeed, this sends fresh-air SAVING whatever devType is.
		GlobalData.soLib.airConHandle.freshMode(home.mHomeId, device.mDeviceId,
				controlBinders, FreshModeType.SAVING);
		return 0;
	}
	
	/**
	 * Sends no command for either device type.
	 */
	@Override
	public final void applyConfirm(ArrayList<DeviceInfo> controlBinders, HomeInfo home) {
	}

	@Override
	public final AcManageCtrlInfo getLowInfo() {
		// devType 0 tags the info AIR_CON_MODE and carries the chosen air-con mode. Any other
		// value tags it FRESH_MODE, fixes the air-con mode at AIR_SUPPLY and carries the fresh-air
		// mode. The other arguments (true, 0, LOW speed, true) are the same in every info built
		// here.
		if (devType == 0) {
			return new AcManageCtrlInfo(AcManageCtrlType.AIR_CON_MODE, true,
					(byte) 0, AirConModeType.COOLING, FreshModeType.AUTO,
					AirConSpeedType.LOW, true);
		} else {
			return new AcManageCtrlInfo(AcManageCtrlType.FRESH_MODE, true,
					(byte) 0, AirConModeType.AIR_SUPPLY, FreshModeType.AUTO,
					AirConSpeedType.LOW, true);
		}
	}

	@Override
	public final AcManageCtrlInfo getMediumInfo() {
		if (devType == 0) {
			return new AcManageCtrlInfo(AcManageCtrlType.AIR_CON_MODE, true,
					(byte) 0, AirConModeType.HEATING, FreshModeType.AUTO,
					AirConSpeedType.LOW, true);
		} else {
			return new AcManageCtrlInfo(AcManageCtrlType.FRESH_MODE, true,
					(byte) 0, AirConModeType.AIR_SUPPLY, FreshModeType.EXCHANGE,
					AirConSpeedType.LOW, true);
		}
	}

	@Override
	public final AcManageCtrlInfo getHighInfo() {
		if (devType == 0) {
			return new AcManageCtrlInfo(AcManageCtrlType.AIR_CON_MODE, true,
					(byte) 0, AirConModeType.AIR_SUPPLY, FreshModeType.AUTO,
					AirConSpeedType.LOW, true);
		} else {
			return new AcManageCtrlInfo(AcManageCtrlType.FRESH_MODE, true,
					(byte) 0, AirConModeType.AIR_SUPPLY, FreshModeType.EXHAUST,
					AirConSpeedType.LOW, true);
		}
	}
	
	@Override
	public final AcManageCtrlInfo getMediumHighInfo() {
		if (devType == 0) {
			return new AcManageCtrlInfo(AcManageCtrlType.AIR_CON_MODE, true,
					(byte) 0, AirConModeType.DRYING, FreshModeType.AUTO,
					AirConSpeedType.LOW, true);
		} else {
			return new AcManageCtrlInfo(AcManageCtrlType.FRESH_MODE, true,
					(byte) 0, AirConModeType.AIR_SUPPLY, FreshModeType.SMART,
					AirConSpeedType.LOW, true);
		}
	}
	
	@Override
	public final AcManageCtrlInfo getTopSpeedInfo() {
		// Always a fresh-air description, matching applyTopSpeed.
		return new AcManageCtrlInfo(AcManageCtrlType.FRESH_MODE, true,
				(byte) 0, AirConModeType.AIR_SUPPLY, FreshModeType.STRONG,
				AirConSpeedType.LOW, true);
	}
	
	@Override
	public final AcManageCtrlInfo getIncreaseInfo() {
		return new AcManageCtrlInfo(AcManageCtrlType.FRESH_MODE, true,
				(byte) 0, AirConModeType.AIR_SUPPLY, FreshModeType.SAVING,
				AirConSpeedType.LOW, true);
	}
	
	@Override
	public final AcManageCtrlInfo getConfirmInfo() {
		// No description is built for confirm, for either device type.
		return null;
	}


}
