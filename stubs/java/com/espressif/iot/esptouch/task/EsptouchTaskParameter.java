/*
 * Stand-in for EspTouch's task settings; the app only creates it with the defaults.
 */
package com.espressif.iot.esptouch.task;

public final class EsptouchTaskParameter {
}
