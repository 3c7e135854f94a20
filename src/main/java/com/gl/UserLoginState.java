/*
 * Outcomes a login attempt can report, from success to update demands.
 */
package com.gl;

public enum UserLoginState {
    OK,
    ERR,
    NEED_CODE,
    USER_NOT_EXIST,
    APP_MUST_UPDATE,
    APP_NO_UPDATE
}
