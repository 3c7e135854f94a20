/*
 * Stand-in for Universal Image Loader's ImageLoader under the short name "b_2" that the app's calls
 * use; it hands on to the real ImageLoader singleton of universal-image-loader 1.9.5.
 */
package com.nostra13.universalimageloader.core;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.a_2;

public final class b_2 {
    private static final b_2 instance = new b_2();

    private b_2() {
    }

    /** ImageLoader.getInstance(). */
    public static b_2 a() {
        return instance;
    }

    /** displayImage(uri, imageView). */
    public void a(String uri, ImageView view) {
        ImageLoader.getInstance().displayImage(uri, view);
    }

    /** displayImage(uri, aware, listener): the listener gets the loaded bitmap. */
    public void a(String uri, com.nostra13.universalimageloader.core.b.b aware, final a_2 listener) {
        ImageLoader.getInstance().displayImage(uri, aware, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                listener.a(imageUri, loadedImage);
            }
        });
    }
}
