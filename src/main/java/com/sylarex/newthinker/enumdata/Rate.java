package com.sylarex.newthinker.enumdata;

/**
 * Sampling and decay speed of the voice ripple.
 */
public enum Rate {
    LOW,
    HIGH
}
