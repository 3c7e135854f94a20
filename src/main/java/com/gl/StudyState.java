/*
 * Outcomes of learning a code: success, cancel, timeout, or failure.
 */
package com.gl;

public enum StudyState {
    SUCCESS,
    CANCEL,
    TIMEOUT,
    FAILED
}
