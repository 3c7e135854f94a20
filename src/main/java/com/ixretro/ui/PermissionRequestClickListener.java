/*
 * Dialog button listener that, from API 23 on, has the activity request external storage write
 * access under request code 1, the code its permission result handler checks before loading
 * videos.
 */
package com.ixretro.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;

final class PermissionRequestClickListener implements DialogInterface.OnClickListener {

    final RecordVideoListActivity activity;

    PermissionRequestClickListener(RecordVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }
}
