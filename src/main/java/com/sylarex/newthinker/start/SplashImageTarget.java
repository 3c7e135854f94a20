/*
 * Glide target that sets the loaded splash image as the view's background, using the drawable's
 * current frame instead of an image source.
 */
package com.sylarex.newthinker.start;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;

final class SplashImageTarget extends ViewTarget<View, GlideDrawable> {
  SplashImageTarget(SplansAty aty, View view) {
    super(view);
  }

  @Override
  public final void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
    this.view.setBackground(resource.getCurrent());
  }
}
