/*
 * Result of a library request: OK, or one of five error kinds.
 */
package com.gl;

public enum StateType {
    OK,
    FAILED,
    TIMEOUT_ERROR,
    FULL_ERROR,
    REPEAT_ERROR,
    LOCATION_ERROR
}
