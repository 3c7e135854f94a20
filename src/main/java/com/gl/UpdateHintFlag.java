/*
 * Declares no constants; onDeviceUpdateResponse takes it as upgradeType.
 */
package com.gl;

public enum UpdateHintFlag {
}
