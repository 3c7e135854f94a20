/*
 * Sets the helper's control stub and control panel to GONE once the animation ends. Both stay
 * visible for the whole hide animation and only then give up their layout space.
 */
package com.sylarex.newthinker.utils;

import android.view.View;
import android.view.animation.Animation;

import com.sylarex.newthinker.interfaceimp.AnimationListenerImp;

final class HideViewsAnimationListener extends AnimationListenerImp {
   final RoomCameraViewHelper helper;

   HideViewsAnimationListener(RoomCameraViewHelper helper) {
      super();
      this.helper = helper;
   }

   @Override
   public final void onAnimationEnd(Animation animation) {
      this.helper.controlStub.setVisibility(View.GONE);
      this.helper.controlPanel.setVisibility(View.GONE);
   }
}
