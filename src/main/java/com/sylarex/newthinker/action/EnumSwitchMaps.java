/*
 * Holds lookup tables that map the ordinal of each com.gl enum constant to a small case number
 * from 1 upward, one array each for SlaveType, DeviceMainType and GlDevType. The static
 * initializer fills them once, when the class is first used.
 */
package com.sylarex.newthinker.action;

import com.gl.DeviceMainType;
import com.gl.GlDevType;
import com.gl.SlaveType;

// ordinal lookup tables for switches over the com.gl enums
final class EnumSwitchMaps {
	/**
	 * Each array is sized to the enum's current constant count, so any ordinal indexes safely. Any
	 * constant that is not listed keeps the default 0, which matches no numbered case.
	 */
	static final int[] slaveTypeMap = new int[SlaveType.values().length];
	static final int[] deviceMainTypeMap;
	static final int[] glDevTypeMap;

	static {
		// Each entry sits in its own try so that a constant missing from the enum at runtime,
		// which raises NoSuchFieldError, skips only that entry and leaves it 0. The other entries
		// still load.
		try {
			slaveTypeMap[SlaveType.CURTAIN.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			slaveTypeMap[SlaveType.DIMMER_SWITCH.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			slaveTypeMap[SlaveType.AIR_CON_PANEL.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			slaveTypeMap[SlaveType.SIREN.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		// Built after the SlaveType entries, but each table is independent, so the order between
		// them doesn't matter.
		deviceMainTypeMap = new int[DeviceMainType.values().length];
		try {
			deviceMainTypeMap[DeviceMainType.SLAVE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			deviceMainTypeMap[DeviceMainType.SYLAREX.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			deviceMainTypeMap[DeviceMainType.DATABASE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			deviceMainTypeMap[DeviceMainType.CUSTOM.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			deviceMainTypeMap[DeviceMainType.BGM.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		// The four feedback switch variants get consecutive numbers 9 to 12, and AC_MANAGE ends
		// the table at 13.
		glDevTypeMap = new int[GlDevType.values().length];
		try {
			glDevTypeMap[GlDevType.THINKER_PRO.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			glDevTypeMap[GlDevType.THINKER_MINI.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			glDevTypeMap[GlDevType.PLUG.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			glDevTypeMap[GlDevType.PLUG_FOUR.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			glDevTypeMap[GlDevType.PLUG_POWER.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			glDevTypeMap[GlDevType.RGBW_BULB.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			glDevTypeMap[GlDevType.RGBW_LIGHT_STRIP.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
		try {
			glDevTypeMap[GlDevType.WIFI_CURTAIN.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
		}
		try {
			glDevTypeMap[GlDevType.FEEDBACK_SWITCH_1.ordinal()] = 9;
		} catch (NoSuchFieldError e) {
		}
		try {
			glDevTypeMap[GlDevType.FEEDBACK_SWITCH_2.ordinal()] = 10;
		} catch (NoSuchFieldError e) {
		}
		try {
			glDevTypeMap[GlDevType.FEEDBACK_SWITCH_3.ordinal()] = 11;
		} catch (NoSuchFieldError e) {
		}
		try {
			glDevTypeMap[GlDevType.FEEDBACK_SWITCH_4.ordinal()] = 12;
		} catch (NoSuchFieldError e) {
		}
		try {
			glDevTypeMap[GlDevType.AC_MANAGE.ordinal()] = 13;
		} catch (NoSuchFieldError e) {
		}
	}
}
