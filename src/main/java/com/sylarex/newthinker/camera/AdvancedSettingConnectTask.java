/*
 * Runnable that logs a marker line when run. It then asks the CameraUtils instance, obtained with
 * the application context, to start preview on the activity's camera.
 */
package com.sylarex.newthinker.camera;

import android.util.Log;

import com.sylarex.newthinker.utils.CameraUtils;

final class AdvancedSettingConnectTask implements Runnable {

    final AdvancedSettingActivity activity;

    AdvancedSettingConnectTask(AdvancedSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.e("AdvancedSettingActivity", " connect:::::::::::");
        CameraUtils.getInstance(this.activity.context.getApplication()).startPreview(this.activity.camera);
    }

}
