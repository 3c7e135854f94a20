/*
 * Looks up the device info by the helper device's mCamUid, stores it on the helper, then posts
 * empty message 1012 to the helper's handler when the lookup returns null, else 1011.
 */
package com.sylarex.newthinker.utils;

final class CameraDeviceFetcher implements Runnable {
   final RoomCameraViewHelper helper;

   CameraDeviceFetcher(RoomCameraViewHelper helper) {
      this.helper = helper;
   }

   @Override
   public final void run() {
      this.helper.ezDeviceInfo = DeviceUtils.getEZDeviceBySerial(this.helper.device.mCamUid);
      if(this.helper.ezDeviceInfo == null) {
         this.helper.handler.sendEmptyMessage(1012);
      } else {
         this.helper.handler.sendEmptyMessage(1011);
      }

   }
}
