/*
 * Sets the "camera_menu_first" preference to false, then shows the camera control menu guide
 * anchored on the helper's settings button.
 */
package com.sylarex.newthinker.utils;

final class FirstMenuGuideTask implements Runnable {
   final RoomCameraViewHelper helper;

   FirstMenuGuideTask(RoomCameraViewHelper helper) {
      this.helper = helper;
   }

   @Override
   public final void run() {
      SharePrefUtil.putBoolean(this.helper.activity, "camera_menu_first", false);
      GuideViewUtils.showCameraControlMenuGuide(this.helper.activity, this.helper.settingButton);
   }
}
