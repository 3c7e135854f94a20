package com.ixretro.entity;

/**
 * Connection state of a doorbell player. The ordinal travels as a string to DoorBellConfigTask,
 * so "0" is a player not yet connected.
 */
public enum ConnectStatus {
    DIS_CONNECTED,
    CONNECTING,
    CONNECTED
}
