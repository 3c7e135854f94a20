/*
 * What a calibration targets: checking info, temperature, or humidity.
 */
package com.gl;

public enum GlCalibrationObject {
    CAL_CHECK_INFO,
    CAL_TEMPERATURE,
    CAL_HUMIDIYT
}
