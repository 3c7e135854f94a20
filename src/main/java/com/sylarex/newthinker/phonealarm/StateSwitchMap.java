/*
 * Lookup tables, indexed by enum ordinal, that turn UserOperateCommonState and GetVerifycodeState
 * values into small case numbers. Each table is sized to its enum's value count when the class
 * loads. USERCMD_STATE_OK maps to 2 and GetVerifycodeState.OK to 4, and any constant not listed
 * keeps 0.
 */
package com.sylarex.newthinker.phonealarm;

import com.gl.GetVerifycodeState;
import com.gl.UserOperateCommonState;

final class StateSwitchMap {
    static final int[] $SwitchMap$com$gl$UserOperateCommonState = new int[UserOperateCommonState.values().length];
    static final int[] $SwitchMap$com$gl$GetVerifycodeState;

    // Missing enum constants at runtime are skipped
    static {
        try {
            $SwitchMap$com$gl$UserOperateCommonState[UserOperateCommonState.USERCMD_STATE_ERR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$UserOperateCommonState[UserOperateCommonState.USERCMD_STATE_OK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$UserOperateCommonState[UserOperateCommonState.USERCMD_STATE_SESSION_ERR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // This table is allocated inside the static block, after the first table's entries are
        // set.
        $SwitchMap$com$gl$GetVerifycodeState = new int[GetVerifycodeState.values().length];
        try {
            $SwitchMap$com$gl$GetVerifycodeState[GetVerifycodeState.EMAIL_NOT_VERYFY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$GetVerifycodeState[GetVerifycodeState.SERVER_ERR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$GetVerifycodeState[GetVerifycodeState.PHONE_NOT_RIGESTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gl$GetVerifycodeState[GetVerifycodeState.OK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
