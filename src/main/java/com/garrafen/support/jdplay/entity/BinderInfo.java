package com.garrafen.support.jdplay.entity;

/**
 * A user bound to the device.
 */
public class BinderInfo {
}
