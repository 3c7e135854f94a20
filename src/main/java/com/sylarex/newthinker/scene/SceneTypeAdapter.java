/*
 * Lists scene types for selection, one row per icon name, with the label taken from the activity's
 * sceneTypeNames and a check mark on the row whose position equals its sceneType.
 */
package com.sylarex.newthinker.scene;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;

import java.util.List;

final class SceneTypeAdapter extends CommonAdapter {
    final SceneTypeChooseActivity activity;

    SceneTypeAdapter(SceneTypeChooseActivity activity, Context context, List<String> iconNames) {
        super(context, R.layout.slave_action_choose_item, iconNames);
        this.activity = activity;
    }

    @Override
    public final void convert(ViewHolder holder, Object item, int position) {
        String iconName = (String)item;
        ImageView iconView = (ImageView)holder.getView(R.id.item_icon);
        String packageName = this.mContext.getPackageName();
        // Icons are resolved by drawable name through an android.resource URI, so an icon name
        // must match a drawable resource in this package.
        String path = "android.resource://" + packageName + "/drawable/" + iconName;
        // Disk caching is off, so each bind loads the drawable straight from resources;
        // dontAnimate avoids a transition as rows are rebound.
        Glide.with(this.mContext).load(path).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).into(iconView);
        // sceneTypeNames must be at least as long as the icon list, since both are indexed by the
        // same position.
        holder.setText(R.id.item_name, this.activity.sceneTypeNames[position]);
        CheckBox selectedBox = (CheckBox)holder.getView(R.id.selected_icon);
        // Both branches set the box explicitly because a recycled row would otherwise keep the
        // previous row's checked state.
        if (position == this.activity.sceneType) {
            selectedBox.setChecked(true);
        } else {
            selectedBox.setChecked(false);
        }

    }
}
