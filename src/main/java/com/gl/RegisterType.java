/*
 * An account registers with either a phone number or an email.
 */
package com.gl;

public enum RegisterType {
    PHONE,
    EMAIL
}
