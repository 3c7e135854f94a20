/*
 * Glide view target that uses a loaded image as the background of its view rather than as the
 * view's image content.
 */
package com.sylarex.newthinker.fragment;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;

final class RoomInfoBackgroundTarget extends ViewTarget {

    private final RoomInfoFragment fragment;

    RoomInfoBackgroundTarget(RoomInfoFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(Object resource, GlideAnimation animation) {
        // The cast expects Glide to deliver a GlideDrawable, and any other resource type throws
        // here; getCurrent supplies the drawable's current frame, which becomes the background.
        GlideDrawable drawable = (GlideDrawable) resource;
        view.setBackgroundDrawable(drawable.getCurrent());
    }

}
