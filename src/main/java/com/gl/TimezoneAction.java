/*
 * A timezone request either gets or sets the device timezone.
 */
package com.gl;

public enum TimezoneAction {
    TIMEZONE_ACTION_GET,
    TIMEZONE_ACTION_SET
}
