package com.sylarex.newthinker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.been.HistoryCategory;
import com.sylarex.newthinker.been.HistoryInfo;

import java.util.List;

/**
 * Messages grouped by hour: a group row per period, a child row per message (time and text).
 */
public class HistoryExpandAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<HistoryInfo> groups;

    public HistoryExpandAdapter(Context context, List<HistoryInfo> groups, ExpandableListView listView) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<HistoryCategory> children = groups.get(groupPosition).histories;
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).histories.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    private View row(View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.foundation_list_item, parent, false);
        view.findViewById(R.id.item_icon).setVisibility(View.GONE);
        view.findViewById(R.id.item_check).setVisibility(View.GONE);
        return view;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = row(convertView, parent);
        ((TextView) view.findViewById(R.id.item_name)).setText(groups.get(groupPosition).period);
        ((TextView) view.findViewById(R.id.item_value)).setText("");
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = row(convertView, parent);
        HistoryCategory item = groups.get(groupPosition).histories.get(childPosition);
        ((TextView) view.findViewById(R.id.item_name)).setText(item.devName + " " + item.action);
        ((TextView) view.findViewById(R.id.item_value)).setText(item.time);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
