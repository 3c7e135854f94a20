/*
 * Seven constants with no fields or methods; callers compare them by identity or by ordinal.
 */
package com.sylarex.newthinker.enumdata;

/**
 * Layout kinds of CustomAlertDialog.Builder.create.
 */
public enum DialogType {
    Common,
    InputDialog,
    TowInputDialog,
    WarningDialog,
    SecurityAlarm,
    CustomDialog,
    InputNumber
}
