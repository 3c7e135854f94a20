/*
 * Loads the home's default background bitmap by blocking until Glide returns it, then stores it on
 * the activity and notifies the activity's handler.
 */
package com.sylarex.newthinker.activity;

import com.bumptech.glide.Glide;

import java.util.concurrent.ExecutionException;

/**
 * 家庭背景图加载
 */
final class HomeInfoBackgroundLoader implements Runnable {
    private final HomeInfoActivity activity;

    HomeInfoBackgroundLoader(HomeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // The drawable name is a fixed prefix followed by the activity's imageId, so each
            // image id needs a matching packaged drawable.
            String url = "android.resource://com.sylarex.newthinker/drawable/" +
                    "home_defualt_bg_" +
                    this.activity.imageId;
            // The image is center-cropped to photoView's current width and height, and get()
            // blocks until Glide finishes. On failure, bitmap keeps its previous value, yet
            // message 100 is still sent below.
            this.activity.bitmap = Glide.with(this.activity.context)
                    .load(url)
                    .asBitmap()
                    .centerCrop()
                    .into(this.activity.photoView.getWidth(), this.activity.photoView.getHeight()).get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        this.activity.handler.sendEmptyMessage(100);
    }
}
