/*
 * Stand-in for the EZ demo application's holder of the open SDK and the app's key with the cloud;
 * the stand-in cloud (openapi.EZOpenSDK) accepts any key.
 */
package com.videogo;

import com.videogo.openapi.EZOpenSDK;

public class EzvizApplication {
    public static String AppKey = "stand-in";

    public static EZOpenSDK getOpenSDK() {
        return EZOpenSDK.getInstance();
    }
}
