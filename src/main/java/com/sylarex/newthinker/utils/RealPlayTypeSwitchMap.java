/*
 * Maps each RoomCameraViewHelper.RealPlayType ordinal to 1, 2 or 3 for the three camera types,
 * leaving 0 for any other constant. Each assignment tolerates a constant missing at runtime.
 */
package com.sylarex.newthinker.utils;

final class RealPlayTypeSwitchMap {
   static final int[] typeMap = new int[RoomCameraViewHelper.RealPlayType.values().length];


   static {
      try {
         typeMap[RoomCameraViewHelper.RealPlayType.TUTK_CAMERA.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         typeMap[RoomCameraViewHelper.RealPlayType.YS_CAMERA.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         typeMap[RoomCameraViewHelper.RealPlayType.LC_CAMERA.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
         ;
      }

   }
}
