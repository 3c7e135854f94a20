/*
 * A siren is set for either alarm or doorbell use.
 */
package com.gl;

public enum SirenSetType {
    ALARM,
    DOORBELL
}
