/*
 * A quick entry points at either a device or a macro.
 */
package com.gl;

public enum HomeQuickType {
    DEVICE,
    MACRO
}
