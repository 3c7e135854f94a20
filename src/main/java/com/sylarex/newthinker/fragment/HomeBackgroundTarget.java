/*
 * Glide target that puts a loaded drawable on the wrapped view as its background, not as an image
 * source.
 */
package com.sylarex.newthinker.fragment;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;

final class HomeBackgroundTarget extends ViewTarget<View, GlideDrawable> {
    final HomeFragment fragment;

    HomeBackgroundTarget(HomeFragment homeFragment, View targetView) {
        super(targetView);
        fragment = homeFragment;
    }

    @Override
    public final void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        // The drawable from resource.getCurrent() is set directly, and the glideAnimation argument
        // is not applied.
        view.setBackgroundDrawable(resource.getCurrent());
    }
}
