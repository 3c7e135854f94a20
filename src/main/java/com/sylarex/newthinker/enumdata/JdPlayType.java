package com.sylarex.newthinker.enumdata;

/**
 * Music sources of the speaker screens. Screens pass the ordinal in intents, so the order is
 * part of that exchange.
 */
public enum JdPlayType {
    CHILD, BROADCAST, FM, LOCAL, MUSIC, MIGU, TISHU
}
