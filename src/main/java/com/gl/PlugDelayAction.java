/*
 * A plug delay request either checks the delay or sets it.
 */
package com.gl;

public enum PlugDelayAction {
    PLUG_DELAY_CHECK,
    PLUG_DELAY_SET
}
