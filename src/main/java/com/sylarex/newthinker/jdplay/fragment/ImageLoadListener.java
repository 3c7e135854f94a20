package com.sylarex.newthinker.jdplay.fragment;

import android.graphics.Bitmap;
import android.text.TextUtils;

final class ImageLoadListener implements com.nostra13.universalimageloader.core.listener.a_2 {
    final CategoryFragment.CategoryAdapter adapter;
    final CategoryFragment.ViewHolder2 holder;

    ImageLoadListener(CategoryFragment.CategoryAdapter adapter, CategoryFragment.ViewHolder2 holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Drops empty URLs and bitmaps for a URL the recycled row no longer shows, so a late image
     * cannot land on the wrong row.
     */
    @Override
    public final void a(String url, Bitmap bitmap) {
        if(!TextUtils.isEmpty(url) && url.equals(this.holder.imageView.getTag())) {
            this.holder.imageView.setImageBitmap(bitmap);
        }

    }
}
