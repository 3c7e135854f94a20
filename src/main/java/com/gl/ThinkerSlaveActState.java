/*
 * A sub-device action either succeeded or did not.
 */
package com.gl;

public enum ThinkerSlaveActState {
    SLAVE_ACT_OK,
    SLAVE_ACT_NOT_OK
}
