/*
 * Shows each device added to the widget with its online icon and its name.
 */
package com.sylarex.newthinker.appwidget.adapter;

import android.content.Context;

import com.sylarex.newthinker.appwidget.bean.WidgetDevInfo;
import com.sylarex.newthinker.appwidget.utils.WidgetUtil;

import java.util.List;

/**
 * Grid of the devices added to the widget.
 */
public class DevAdapter extends WidgetGridAdapter<WidgetDevInfo> {
    public DevAdapter(Context context, List<WidgetDevInfo> datas, ItemListener listener) {
        super(context, datas, listener);
    }

    @Override
    int icon(WidgetDevInfo item) {
        return WidgetUtil.getDevDrawableOnline(item.devInfo);
    }

    @Override
    String name(WidgetDevInfo item) {
        // A device entry without device info shows an empty name.
        return item.devInfo == null ? "" : item.devInfo.name;
    }
}
