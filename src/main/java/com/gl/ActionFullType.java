/*
 * The kind of change a set response reports: insert, update or delete.
 */
package com.gl;

public enum ActionFullType {
    INSERT,
    UPDATE,
    DELETE
}
