package com.sylarex.newthinker.enumdata;

/**
 * Music sources of the speaker; the ordinal travels as the "Type" extra.
 */
public enum JdPlayType {
    CHILD,
    BROADCAST,
    FM,
    LOCAL,
    MUSIC,
    MIGU,
    TISHU
}
