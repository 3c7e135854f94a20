/*
 * Lists each device as a group with its keys as children, keys chosen for the widget shown in the
 * selected colour and state. Each refresh expands every group again. Groups and the context come
 * from GroupListAdapter, and children are each device's keyInfos list.
 */
package com.sylarex.newthinker.appwidget.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.GroupListAdapter;
import com.sylarex.newthinker.appwidget.bean.WidgetDevInfo;
import com.sylarex.newthinker.appwidget.bean.WidgetKeyInfo;
import com.sylarex.newthinker.appwidget.utils.WidgetUtil;

import java.util.List;

/**
 * Every device with its keys below it, the keys chosen for the widget marked; the groups stay
 * expanded so each key can be tapped.
 */
public class DevExpandableAdapter extends GroupListAdapter<WidgetDevInfo, WidgetKeyInfo> {
    private final ExpandableListView listView;

    public DevExpandableAdapter(Context context, List<WidgetDevInfo> devs, ExpandableListView listView) {
        super(context, devs);
        this.listView = listView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Expands by index over the current groups, from 0 to groups.size() minus 1.
        for (int i = 0; i < groups.size(); i++) {
            listView.expandGroup(i);
        }
    }

    @Override
    protected List<WidgetKeyInfo> children(WidgetDevInfo dev) {
        return dev.keyInfos;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_widget_manage_view, parent, false);
        }
        WidgetDevInfo dev = groups.get(groupPosition);
        ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
        // The icon is cleared when device info is missing, so a recycled row does not keep another
        // device's icon.
        if (dev.devInfo != null) {
            icon.setImageResource(WidgetUtil.getDevDrawableOnline(dev.devInfo));
        } else {
            icon.setImageDrawable(null);
        }
        ((TextView) convertView.findViewById(R.id.name)).setText(dev.devInfo == null ? "" : dev.devInfo.name);
        // Group rows never show the state icon of the shared layout.
        convertView.findViewById(R.id.state_icon).setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_widget_scene_set, parent, false);
        }
        WidgetDevInfo dev = groups.get(groupPosition);
        WidgetKeyInfo key = dev.keyInfos.get(childPosition);
        TextView name = (TextView) convertView.findViewById(R.id.name);
        name.setText(key.key_name);
        // The selected colour and the view's selected state follow isselected, so the mark changes
        // when the list is refreshed after a key is chosen.
        name.setTextColor(ContextCompat.getColor(context, key.isselected ? R.color.tab_text_color_sel : R.color.tab_text_color_normal));
        convertView.setSelected(key.isselected);
        ((ImageView) convertView.findViewById(R.id.icon)).setImageResource(WidgetUtil.getKeyIcon(dev.devInfo, key));
        return convertView;
    }
}
