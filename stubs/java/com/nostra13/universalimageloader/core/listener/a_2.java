/*
 * Stand-in for Universal Image Loader's loading listener under the short name "a_2" that the app
 * implements: it is told the image's URI and bitmap once loading completes.
 */
package com.nostra13.universalimageloader.core.listener;

import android.graphics.Bitmap;

public interface a_2 {
    void a(String imageUri, Bitmap loadedImage);
}
