/*
 * Result of a user command: success, failure, or a session failure.
 */
package com.gl;

public enum UserOperateCommonState {
    USERCMD_STATE_OK,
    USERCMD_STATE_ERR,
    USERCMD_STATE_SESSION_ERR
}
