/*
 * Three fan speeds for air conditioners: low, medium and high.
 */
package com.gl;

public enum AirConSpeedType {
    LOW,
    MEDIUM,
    HIGH
}
