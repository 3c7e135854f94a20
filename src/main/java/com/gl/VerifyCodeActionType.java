/*
 * Purpose a verification code is requested for, one constant per purpose.
 */
package com.gl;

public enum VerifyCodeActionType {
    REGISTER,
    GET_PASSWD,
    VOICE_ALARM,
    BY_EMAIL
}
