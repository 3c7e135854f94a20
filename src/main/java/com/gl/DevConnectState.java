/*
 * How a device is reached: offline, locally, remotely, or needing to be bound again.
 */
package com.gl;

public enum DevConnectState {
    OFFLINE,
    LOCAL,
    REMOTE,
    NEED_BIND_AGAIN
}
