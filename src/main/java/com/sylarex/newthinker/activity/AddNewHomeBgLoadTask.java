/*
 * Loads a bundled default home background, picked by the activity's selectedPicIndex, as a bitmap
 * cropped to the photo view's size. It stores the bitmap on the activity and then posts message
 * 100 to the activity's handler.
 */
package com.sylarex.newthinker.activity;

import com.bumptech.glide.Glide;

import java.util.concurrent.ExecutionException;

final class AddNewHomeBgLoadTask implements Runnable {

    final AddNewHomeActivity activity;

    AddNewHomeBgLoadTask(AddNewHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Message 100 is sent after both success and failure, so the handler cannot assume a new
        // bitmap arrived.
        try {
            String url = "android.resource://com.sylarex.newthinker/drawable/home_defualt_bg_" + this.activity.selectedPicIndex;
            // get() blocks until the load ends, and if it throws, backgroundBitmap keeps its
            // previous value.
            this.activity.backgroundBitmap = Glide.with(this.activity.context).load(url).asBitmap().centerCrop().into(this.activity.photoView.getWidth(), this.activity.photoView.getHeight()).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        // Tell the activity the background load has finished
        this.activity.handler.sendEmptyMessage(100);
    }
}
