/*
 * Kinds of condition: timer, valid time, device, location, security mode, temperature and
 * humidity.
 */
package com.gl;

public enum ConditionType {
    TIMER,
    VALID_TIME,
    DEVICE,
    LOCATION,
    SECURITY_MODE,
    TEMPERATURE,
    HUMIDITY
}
