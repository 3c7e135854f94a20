/*
 * Retries a firmware update by sending the request again for GlobalData.editDiscDevInfo, then
 * re-arms the activity's timeout task on its handler to fire after 120000 ms.
 */
package com.sylarex.newthinker.firmwareupdate;

import android.util.Log;

import com.sylarex.newthinker.data.GlobalData;

final class RetryUpdateRunnable implements Runnable {
    final UpdatingActivity activity;

    RetryUpdateRunnable(UpdatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        GlobalData.soLib.guideHandle.deviceGoUpdate(GlobalData.editDiscDevInfo);
        activity.handler.postDelayed(activity.updateTimeoutTask, 120000L);
        Log.e("UpdatingActivity", "run: 重新請求下載固件");
    }
}
