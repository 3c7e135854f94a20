package com.gl;

/**
 * What a timer request does to a device's timer: add it, change it (its on/off switch included)
 * or delete it.
 */
public enum SingleTimerActionType {
    SINGLE_TIMER_ACTION_ADD,
    SINGLE_TIMER_ACTION_CHANGE,
    SINGLE_TIMER_ACTION_DEL
}
