/*
 * Direction of a calibration step: adjust the reading up or down.
 */
package com.gl;

public enum GlCalibrationWay {
    CAL_WAY_UP,
    CAL_WAY_DOWN
}
