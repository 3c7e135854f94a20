/*
 * Timer edit results: OK, timer list full, or bad timer id.
 */
package com.gl;

public enum PlugTimerActionStateAck {
    TIMER_STATE_OK,
    TIMER_STATE_FULL,
    TIMER_STATE_ID_ERR
}
