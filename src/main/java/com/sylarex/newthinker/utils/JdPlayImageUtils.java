/*
 * Wraps the Universal Image Loader singleton: init configures it once with default display
 * options, and displayImage then loads a URL into an ImageView with those options.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class JdPlayImageUtils {
    private Context context;
    private static JdPlayImageUtils instance;
    private ImageLoader imageLoader; // Imageloader显示图片，这是个单例模式

    /**
     * Lazily creates one shared wrapper; init must run on it before displayImage, since
     * imageLoader stays null until then.
     */
    public static JdPlayImageUtils getInstance() {
        if (instance == null)
            instance = new JdPlayImageUtils();
        return instance;
    }

    public final void init(Context context) {
        this.context = context;
        this.imageLoader = ImageLoader.getInstance(); // 单例模式
        // Default options cache in memory and on disk, clear the view before each load, downsample
        // by powers of two and decode as RGB_565 at 2 bytes per pixel, so a 1000x1000 image takes
        // about 2 MB instead of 4 MB with ARGB_8888.
        DisplayImageOptions opt = new DisplayImageOptions.Builder().cacheInMemory()
                .cacheOnDisc()
                .resetViewBeforeLoading()
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.RGB_565).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.context).defaultDisplayImageOptions(opt).build();
        this.imageLoader.init(config);
    }

    /**
     * 显示图片
     *
     * @param imgUrl 图片URL
     * @param imgaeView ImageView
     */
    public final void displayImage(String imgUrl, ImageView imgaeView) {
        this.imageLoader.displayImage(imgUrl, imgaeView);
    }

}
