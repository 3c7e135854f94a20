/*
 * Macro panel key functions: one switch, clean, all on, all off, or doorbell.
 */
package com.gl;

public enum MacroPanelType {
    ONE_FBS,
    CLEAN,
    ALL_ON,
    ALL_OFF,
    DOORBELL
}
