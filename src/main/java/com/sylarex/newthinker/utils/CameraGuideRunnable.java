/*
 * Stores false under "camera_control_first" in shared preferences, then shows the camera-control
 * guide anchored to the helper's play button.
 */
package com.sylarex.newthinker.utils;

final class CameraGuideRunnable implements Runnable {
  final RoomCameraViewHelper helper;

  CameraGuideRunnable(RoomCameraViewHelper helper) {
    this.helper = helper;
  }

  @Override
  public final void run() {
    SharePrefUtil.putBoolean(this.helper.activity, "camera_control_first", false);
    GuideViewUtils.showCameraControlGuide(this.helper.activity, this.helper.playButton);
  }
}
