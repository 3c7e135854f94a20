/*
 * Dialog button handler that, on API 23 and up, asks at runtime for READ_EXTERNAL_STORAGE with
 * request code 1; on older versions it does nothing.
 */
package com.sylarex.newthinker.camera;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;

/**
 * 存储权限监听器
 */
final class StoragePermissionListener implements DialogInterface.OnClickListener {
    final CameraLiveViewHDActivity activity;

    StoragePermissionListener(CameraLiveViewHDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }
}
