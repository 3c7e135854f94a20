package com.sylarex.newthinker.been;

/**
 * Keys of a TV remote that open a screen instead of sending a code.
 */
public enum FunctionKeyType {
    CTL_CHANNEL,
    CTL_NUM
}
