/*
 * Reports whether the app already holds a runtime permission, choosing the check by both the
 * device API level and the app's target SDK read from the PackageManager.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.PermissionChecker;

/**
 * 系统权限有关工具
 */

public class PermissionUtil {

    /** 判断是否有权限 (判断是否要申请权限).
     * 低于 SDK 23 版本返回 true
     * @param context context
     * @param permission 要访问的权限
     * @return 是否有权限
     */
    public static boolean hasPermission(Context context, String permission) {
        boolean result = true;

        // Before API 23 there are no runtime permissions to request, so the result stays true. The
        // guard is also needed because Context.checkSelfPermission exists only from API 23.
        if (Build.VERSION.SDK_INT >= 23) {
            if (getTargetSdkVersion(context) >= 23) {
                result = (context.checkSelfPermission(permission) ==
                        PackageManager.PERMISSION_GRANTED );
            } else {
                // For apps targeting below 23, the plain platform check reflects install-time
                // grants only. PermissionChecker also consults the app-op state, which the user
                // can revoke.
                result = (PermissionChecker.checkSelfPermission(context, permission)
                        == PackageManager.PERMISSION_GRANTED);
            }

        }

        return result;
    }

    /**
     * @param context Context 参数
     * @return target version
     */
    private static int getTargetSdkVersion(Context context) {
        int version = 0;
        try {
            final PackageInfo info =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the package cannot be found, the method assumes target 23, so hasPermission falls
            // back to the platform check.
            version = Build.VERSION_CODES.M;
        }

        return version;
    }
}
