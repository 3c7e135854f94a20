/*
 * Shows each scene added to the widget, with its icon from WidgetUtil and its name.
 */
package com.sylarex.newthinker.appwidget.adapter;

import android.content.Context;

import com.sylarex.newthinker.appwidget.bean.CloundSceneInfo;
import com.sylarex.newthinker.appwidget.utils.WidgetUtil;

import java.util.List;

/**
 * Grid of the scenes added to the widget.
 */
public class SceneAdapter extends WidgetGridAdapter<CloundSceneInfo> {
    public SceneAdapter(Context context, List<CloundSceneInfo> datas, SceneItemListener listener) {
        super(context, datas, listener);
    }

    @Override
    int icon(CloundSceneInfo item) {
        return WidgetUtil.getSceneIcon(item);
    }

    @Override
    String name(CloundSceneInfo item) {
        return item.name;
    }

    /**
     * Adds nothing to ItemListener, so the scene grid reports the same tap and long press events.
     */
    public interface SceneItemListener extends ItemListener {
    }
}
