/*
 * GetEzDevicesTask callback that forwards the completion of the EZ device fetch to the activity's
 * onEzDevicesLoaded.
 */
package com.sylarex.newthinker.camera;

import com.sylarex.newthinker.utils.GetEzDevicesTask;

/**
 * 摄像头刷新监听
 */
final class EZCameraSearchRefreshListener implements GetEzDevicesTask.EzDevicesCallback {
    final EZCameraSearchListActivity activity;

    EZCameraSearchRefreshListener(EZCameraSearchListActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onComplete() {
        activity.onEzDevicesLoaded();
	}
}
