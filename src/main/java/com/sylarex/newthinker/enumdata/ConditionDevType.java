/*
 * Lists the device and rule kinds that can serve as automation conditions.
 */
package com.sylarex.newthinker.enumdata;

public enum ConditionDevType {
	DOOR_SINER, IR_SINER, SMOKE_SINER, WATERLEAK_SINER, SWITCH, RC_REMOTE, SCENE_PANNEL, RF315, WIFI_SOCKET, TIMER, VALID_TIME, HUMANDTEM, LOCATION, SHAKE_SENSOR, SECURITY_MODE
}
