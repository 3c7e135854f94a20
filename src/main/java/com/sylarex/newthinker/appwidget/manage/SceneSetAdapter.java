/*
 * Binds CloundSceneInfo items to item_widget_scene_set rows, filling each with the scene name and
 * the icon that WidgetUtil picks for that scene.
 */
package com.sylarex.newthinker.appwidget.manage;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.appwidget.bean.CloundSceneInfo;
import com.sylarex.newthinker.appwidget.utils.WidgetUtil;

import java.util.List;

final class SceneSetAdapter extends CommonAdapter {
    final WidgetSceneSetActivity activity;

    SceneSetAdapter(WidgetSceneSetActivity activity, Context context, List datas) {
        super(context, R.layout.item_widget_scene_set, datas);
        this.activity = activity;
    }

    @Override
    public final void convert(ViewHolder holder, Object t, int position) {
        // Every item in datas must be a CloundSceneInfo; any other type fails this cast.
        CloundSceneInfo scene = (CloundSceneInfo) t;
        holder.setText(R.id.name, scene.name);
        holder.setImageResource(R.id.icon, WidgetUtil.getSceneIcon(scene));
    }
}
