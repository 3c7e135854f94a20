/*
 * GSM module states: none, no SIM, usable or busy.
 */
package com.gl;

public enum GSMModelState {
    NIL,
    NO_SIM,
    USABLE,
    BUSY
}
