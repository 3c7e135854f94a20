package com.sylarex.newthinker.utils;

import android.os.Build;

/**
 * Whether the phone can run the EZ cloud-camera SDK, whose native libraries are built for ARM.
 */
public class SystemUtils {

    public static boolean isEzvizSupported() {
        for (String abi : Build.SUPPORTED_ABIS) {
            if (abi.startsWith("arm")) {
                return true;
            }
        }
        return false;
    }
}
