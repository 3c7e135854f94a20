package com.sylarex.newthinker.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

/**
 * The app's signing certificate as an MD5 hex code, which the server requests carry so the
 * server can tell the real app. Made by the constructor, read by getCode.
 */
public class SignCodeProvider {
    private static String code = "";

    public SignCodeProvider(Context context) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures != null && signatures.length > 0) {
                code = MD5Generator.md5(signatures[0].toByteArray());
            }
        } catch (PackageManager.NameNotFoundException e) {
            code = "";
        }
    }

    public static String getCode() {
        return code;
    }
}
