/*
 * A macro step targets either a device or JdPlay.
 */
package com.gl;

public enum MacroActionType {
    DEVICE,
    JDPLAY
}
