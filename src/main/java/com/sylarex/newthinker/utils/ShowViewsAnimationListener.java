package com.sylarex.newthinker.utils;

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
      this.helper.controlStub.setVisibility(0);
      this.helper.controlPanel.setVisibility(0);
   }
}
