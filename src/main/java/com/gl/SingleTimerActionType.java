package com.gl;

public enum SingleTimerActionType {
}
