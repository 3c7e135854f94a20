/*
 * Binds CloundSceneInfo items to the same item_widget_manage_view row used for devices, showing
 * the scene icon and name.
 */
package com.sylarex.newthinker.appwidget.manage;

import android.content.Context;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.appwidget.bean.CloundSceneInfo;
import com.sylarex.newthinker.appwidget.utils.WidgetUtil;

import java.util.List;

final class ManageSceneAdapter extends CommonAdapter {
    final WidgetManageActivity activity;

    ManageSceneAdapter(WidgetManageActivity activity, Context context, List datas) {
        super(context, R.layout.item_widget_manage_view, datas);
        this.activity = activity;
    }

    @Override
    public final void convert(ViewHolder holder, Object t, int position) {
        // Unlike the device adapter, this one leaves the icon background and state_icon as the
        // layout defines them.
        CloundSceneInfo cloundSceneInfo = (CloundSceneInfo) t;
        holder.setImageResource(R.id.icon, WidgetUtil.getSceneIcon(cloundSceneInfo));
        holder.setText(R.id.name, cloundSceneInfo.name);
    }
}
