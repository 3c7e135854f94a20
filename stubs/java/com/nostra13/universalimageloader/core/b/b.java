/*
 * Stand-in for Universal Image Loader's ImageViewAware under the short name "b.b" that the app's
 * calls use: the real ImageViewAware of universal-image-loader 1.9.5.
 */
package com.nostra13.universalimageloader.core.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class b extends ImageViewAware {
    public b(ImageView imageView) {
        super(imageView);
    }
}
