/*
 * Maps each RoundCornersTransformation.CornerType ordinal to a fixed int from 1 to 9, so code can
 * branch on a stable number rather than on the ordinal. The table is filled once, when the class
 * is first initialized.
 */
package com.sylarex.newthinker.utils;

final class CornerTypeSwitchMap {
   /**
    * Sized by the enum's constant count at runtime; a slot left unset reads 0, which matches none
    * of the assigned values.
    */
   static final int[] typeMap = new int[RoundCornersTransformation.CornerType.values().length];


   static {
      try {
         typeMap[RoundCornersTransformation.CornerType.LEFT_TOP.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         typeMap[RoundCornersTransformation.CornerType.LEFT_BOTTOM.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         typeMap[RoundCornersTransformation.CornerType.RIGHT_TOP.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         typeMap[RoundCornersTransformation.CornerType.RIGHT_BOTTOM.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         typeMap[RoundCornersTransformation.CornerType.LEFT.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         typeMap[RoundCornersTransformation.CornerType.RIGHT.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         typeMap[RoundCornersTransformation.CornerType.BOTTOM.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         typeMap[RoundCornersTransformation.CornerType.TOP.ordinal()] = 8;
      } catch (NoSuchFieldError e) {
         ;
      }

      try {
         typeMap[RoundCornersTransformation.CornerType.ALL.ordinal()] = 9;
      } catch (NoSuchFieldError e) {
         ;
      }

   }
}
