package com.sylarex.newthinker.start;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.b;
import com.bumptech.glide.request.target.h;

final class SplashImageTarget extends h {
  SplashImageTarget(SplansAty aty, View view) {
    super(view);
  }

  @Override
  public final void a(Object resource, b animation) {
    GlideDrawable drawable = (GlideDrawable)resource;
    this.a.setBackground(drawable.getCurrent());
  }
}
