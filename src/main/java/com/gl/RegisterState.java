/*
 * Registration results: OK, content error, duplicate, or wrong verification code.
 */
package com.gl;

public enum RegisterState {
    OK,
    CONTENT_ERR,
    DUPBLE_ERR,
    VCODE_ERR
}
