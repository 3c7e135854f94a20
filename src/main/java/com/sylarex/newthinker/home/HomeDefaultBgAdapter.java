/*
 * Grid adapter for the default home background images. Each item is a drawable name; it becomes an
 * android.resource URI in this app's package and is loaded by Glide into the icon view, using the
 * activity's rounded-corner transformation.
 */
package com.sylarex.newthinker.home;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;

import java.util.List;

final class HomeDefaultBgAdapter extends CommonAdapter {
    final HomeDefaultBgAty activity;

    HomeDefaultBgAdapter(HomeDefaultBgAty activity, Context context, List<?> datas) {
        super(context, R.layout.home_default_img_item, datas);
        this.activity = activity;
    }

    @Override
    public final void convert(ViewHolder holder, Object o, int position) {
        String url = (String) o;
        ImageView imageView = (ImageView) holder.getView(R.id.icon);
        String packgname = activity.getPackageName();
        // 本地图片路径,引号中的为项目中图片的位置
        String uri = "android.resource://" + packgname + "/drawable/" + url;
        // There is no disk cache for these local resources, and dontAnimate stops the default fade
        // when a recycled cell gets a new image.
        Glide.with(activity.context)
                .load(uri).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE)
                .bitmapTransform(activity.roundCornersTransformation).into(imageView);
    }
}
