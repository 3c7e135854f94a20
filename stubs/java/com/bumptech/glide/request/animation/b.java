/*
 * Stand-in for Glide 3's GlideAnimation under the short name "b" that the app's target uses; it is
 * the real GlideAnimation under that name.
 */
package com.bumptech.glide.request.animation;

public interface b<R> extends GlideAnimation<R> {
}
