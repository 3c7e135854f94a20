/*
 * Fresh-air modes: auto, exchange, exhaust, smart, strong and saving.
 */
package com.gl;

public enum FreshModeType {
    AUTO,
    EXCHANGE,
    EXHAUST,
    SMART,
    STRONG,
    SAVING
}
