/*
 * Stand-in for Glide 3's entry point and request chain under the short names the app's calls use
 * ("j.a(context).a(model).b().a(DiskCacheStrategy.NONE).a(view)"); every step hands on to the
 * real Glide 3.7.0 request builders.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class j {
    private final RequestManager manager;
    private DrawableTypeRequest typeRequest;
    private GenericRequestBuilder builder;

    private j(RequestManager manager) {
        this.manager = manager;
    }

    /** Glide.with(context). */
    public static j a(Context context) {
        return new j(Glide.with(context));
    }

    /** Glide.with(context), as the adapters call it. */
    public static j c(Context context) {
        return a(context);
    }

    /** Glide.with(fragment). */
    public static j a(Fragment fragment) {
        return new j(Glide.with(fragment));
    }

    /** load(model): a URI string, a resource id or a file. */
    public j a(Object model) {
        typeRequest = manager.load(model);
        builder = typeRequest;
        return this;
    }

    /** asBitmap(). */
    public j c() {
        builder = typeRequest.asBitmap();
        return this;
    }

    /** asGif(). */
    public j g() {
        builder = typeRequest.asGif();
        return this;
    }

    /** centerCrop() of the bitmap request. */
    public j a() {
        ((BitmapRequestBuilder) builder).centerCrop();
        return this;
    }

    /** dontAnimate(). */
    public j b() {
        builder.dontAnimate();
        return this;
    }

    public j a(DiskCacheStrategy strategy) {
        builder.diskCacheStrategy(strategy);
        return this;
    }

    /** into(view). */
    public Target a(ImageView view) {
        return builder.into(view);
    }

    /** into(target). */
    public Target a(Target target) {
        return builder.into(target);
    }

    /** into(width, height): a future that get() waits on. */
    public FutureTarget b(int width, int height) {
        return builder.into(width, height);
    }
}
