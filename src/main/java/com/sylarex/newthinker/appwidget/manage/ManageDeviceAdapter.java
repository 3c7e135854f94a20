/*
 * Binds WidgetDevInfo items to item_widget_manage_view rows on the widget management screen. Each
 * row shows the device's online icon on a translucent background and the device name.
 */
package com.sylarex.newthinker.appwidget.manage;

import android.content.Context;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.appwidget.bean.WidgetDevInfo;
import com.sylarex.newthinker.appwidget.utils.WidgetUtil;

import java.util.List;

final class ManageDeviceAdapter extends CommonAdapter {
    final WidgetManageActivity activity;

    ManageDeviceAdapter(WidgetManageActivity activity, Context context, List datas) {
        super(context, R.layout.item_widget_manage_view, datas);
        this.activity = activity;
    }

    @Override
    public final void convert(ViewHolder holder, Object t, int position) {
        // Every item in datas must be a WidgetDevInfo; any other type fails this cast.
        WidgetDevInfo devInfo = (WidgetDevInfo) t;
        holder.setImageResource(R.id.icon, WidgetUtil.getDevDrawableOnline(devInfo.devInfo));
        holder.setBackgroundRes(R.id.icon, R.drawable.translucent);
        // The state icon is hidden for every device row.
        holder.getView(R.id.state_icon).setVisibility(View.GONE);
        holder.setText(R.id.name, devInfo.devInfo.name);
    }
}
