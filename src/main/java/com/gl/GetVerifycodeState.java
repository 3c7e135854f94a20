/*
 * Results of asking for a verification code, including phone and email cases.
 */
package com.gl;

public enum GetVerifycodeState {
    OK,
    SERVER_ERR,
    PHONE_NOT_RIGESTER,
    PHONE_ALREADY_RIGESTER,
    EMAIL_NOT_VERYFY
}
