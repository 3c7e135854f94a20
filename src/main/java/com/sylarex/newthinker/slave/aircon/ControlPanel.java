/*
 * Facade that picks one panel implementation for a device type and passes every page, command and
 * info call to it unchanged. The choice is made once in the constructor and the field is never
 * reassigned, so a panel keeps the same behavior for its whole life. Build it only after the
 * activity's layout is in place, because the chosen class looks up its views at once.
 */
package com.sylarex.newthinker.slave.aircon;

import android.app.Activity;
import android.view.View;

import com.gl.AcManageCtrlInfo;
import com.gl.DeviceInfo;
import com.gl.HomeInfo;

import java.util.ArrayList;

public final class ControlPanel {
	private BaseControl control;
	
	// devType: 0 air conditioner, 1 fresh air, anything else floor heating
	public ControlPanel(Activity activity, View.OnClickListener listener,
			DeviceInfo device, byte devType) {
		// Only 0 and 1 are matched exactly; 2, -1 or any other byte falls through to floor
		// heating. devType is also passed on, so the dispatcher receives the same value.
		switch (devType) {
		case 0:
			control = new AirConControl(activity, listener,
					device, devType);
			break;
		
		case 1:
			control = new FreshAirControl(activity, listener,
					device, devType);
			break;
		
		default:
			control = new FloorHeatControl(activity, listener,
					device, devType);
			break;
		}
	}
	
	public final void showSwitchPage() {
		control.showSwitchPage();
	}
	
	public final void showTempPage() {
		control.showTempPage();
	}
	
	public final void showModePage() {
		control.showModePage();
	}
	
	public final void showSpeedPage() {
		control.showSpeedPage();
	}
	
	
	/**
	 * The apply and get calls below add no logic. Results and side effects, such as temperature
	 * text updates, come from BaseControl.
	 */
	public final void applyCooling(ArrayList<DeviceInfo> controlBinders,
			HomeInfo home) {
		control.applyCooling(controlBinders, home);
	}
	
	public final void applyHeating(ArrayList<DeviceInfo> controlBinders,
			HomeInfo home) {
		control.applyHeating(controlBinders, home);
	}
	
	public final void applyAirSupply(ArrayList<DeviceInfo> controlBinders,
			HomeInfo home) {
		control.applyAirSupply(controlBinders, home);
	}
	
	public final void applyDrying(ArrayList<DeviceInfo> controlBinders,
			HomeInfo home) {
		control.applyDrying(controlBinders, home);
	}
	
	public final void applyStrong(ArrayList<DeviceInfo> controlBinders,
			HomeInfo home) {
		control.applyStrong(controlBinders, home);
	}
	
	public final void applySaving(ArrayList<DeviceInfo> controlBinders,
			HomeInfo home) {
		control.applySaving(controlBinders, home);
	}
	
	public final void turnOff(ArrayList<DeviceInfo> controlBinders,
			HomeInfo home) {
		control.turnOff(controlBinders, home);
	}
	
	public final AcManageCtrlInfo getCoolInfo() {
		return control.getCoolInfo();
	}
	
	public final AcManageCtrlInfo getHeatInfo() {
		return control.getHeatInfo();
	}
	
	public final AcManageCtrlInfo getAirSupplyInfo() {
		return control.getAirSupplyInfo();
	}
	
	public final AcManageCtrlInfo getDryingInfo() {
		return control.getDryingInfo();
	}
	
	public final AcManageCtrlInfo getStrongInfo() {
		return control.getStrongInfo();
	}
	
	public final AcManageCtrlInfo getSavingInfo() {
		return control.getSavingInfo();
	}

	public final AcManageCtrlInfo getOffInfo() {
		return control.getOffInfo();
	}
	
	public final void hidePanel() {
		control.hidePanel();
	}
}
