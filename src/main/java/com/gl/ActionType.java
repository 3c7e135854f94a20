/*
 * Says whether a request only checks a setting or modifies it.
 */
package com.gl;

public enum ActionType {
    CHECK,
    MODIFY
}
