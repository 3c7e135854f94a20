/*
 * Results of setting cycle arming: succeeded, failed, or list full.
 */
package com.gl;

public enum PlugCycleArmSetAck {
    CYCLE_ARM_SET_SUCCEED,
    CYCLE_ARM_SET_FAIL,
    CYCLE_ARM_SET_FULL
}
