/*
 * Stand-in for Glide 3's view target under the short name "h" that the app's splash target
 * extends: the real ViewTarget, handing each loaded resource on to a(resource, animation).
 */
package com.bumptech.glide.request.target;

import android.view.View;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.animation.b;

public abstract class h extends ViewTarget<View, Object> {
    /** The view the resource is shown in. */
    protected final View a;

    public h(View view) {
        super(view);
        this.a = view;
    }

    public abstract void a(Object resource, b animation);

    @Override
    public final void onResourceReady(Object resource, GlideAnimation<? super Object> animation) {
        a(resource, animation == null ? null : animation::animate);
    }
}
