/*
 * Makes the helper's control stub and control panel VISIBLE as soon as the animation starts, so
 * the show animation plays on views that are already displayed.
 */
package com.sylarex.newthinker.utils;

import android.view.View;
import android.view.animation.Animation;

import com.sylarex.newthinker.interfaceimp.AnimationListenerImp;

final class ShowViewsAnimationListener extends AnimationListenerImp {
   final RoomCameraViewHelper helper;

   ShowViewsAnimationListener(RoomCameraViewHelper helper) {
      super();
      this.helper = helper;
   }

   @Override
   public final void onAnimationStart(Animation animation) {
      this.helper.controlStub.setVisibility(View.VISIBLE);
      this.helper.controlPanel.setVisibility(View.VISIBLE);
   }
}
