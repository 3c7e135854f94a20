/*
 * Location alarm request: check it, switch the alarm on, or switch it off.
 */
package com.gl;

public enum LocationStateAction {
    CHECK,
    SET_ALARM_ON,
    SET_ALARM_OFF
}
