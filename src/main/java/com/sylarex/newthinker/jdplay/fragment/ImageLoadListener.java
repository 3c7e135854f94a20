/*
 * Image-loader callback for one CategoryAdapter row. When a load completes, it sets the bitmap
 * only if the URL still equals the tag getView placed on the row's image view, so a recycled row
 * does not show an older row's image. Start, failure and cancel events are ignored.
 */
package com.sylarex.newthinker.jdplay.fragment;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class ImageLoadListener implements ImageLoadingListener {
    final CategoryFragment.CategoryAdapter adapter;
    final CategoryFragment.ViewHolder2 holder;

    ImageLoadListener(CategoryFragment.CategoryAdapter adapter, CategoryFragment.ViewHolder2 holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onLoadingComplete(String url, View view, Bitmap bitmap) {
        // Null or empty URLs are never applied.
        if(!TextUtils.isEmpty(url) && url.equals(this.holder.imageView.getTag())) {
            this.holder.imageView.setImageBitmap(bitmap);
        }

    }

    @Override
    public final void onLoadingStarted(String url, View view) {
    }

    @Override
    public final void onLoadingFailed(String url, View view, FailReason failReason) {
    }

    @Override
    public final void onLoadingCancelled(String url, View view) {
    }
}
