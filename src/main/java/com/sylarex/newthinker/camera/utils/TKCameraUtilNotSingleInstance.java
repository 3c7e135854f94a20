/*
 * Declares only an empty nested CameraConstants class; neither class has members.
 */
package com.sylarex.newthinker.camera.utils;

public final class TKCameraUtilNotSingleInstance {
    public static class CameraConstants {
    }
}
