/*
 * On click, opens the scan screen in TUTK mode, passing the ScanType ordinal as the SCAN_TYPE
 * extra, and waits for its result in the camera-adding activity under request code 11.
 */
package com.sylarex.newthinker.config;

import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.enumdata.ScanType;
import com.videogo.scan.main.CaptureActivity;

final class ScanClickListener implements View.OnClickListener {
    final AddCameraDeviceActivity activity;

    ScanClickListener(AddCameraDeviceActivity addCameraDeviceActivity) {
        activity = addCameraDeviceActivity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity.context, CaptureActivity.class);
        intent.putExtra("SCAN_TYPE", ScanType.TUTK.ordinal());
        activity.startActivityForResult(intent, 11);
    }
}
