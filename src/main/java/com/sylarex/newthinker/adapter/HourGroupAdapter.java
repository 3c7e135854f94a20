/*
 * Builds both group rows and child rows from the foundation row layout through row. That method
 * reuses a recycled view and hides its icon and check box. Subclasses supply the period text for
 * groups and the text and time for children.
 */
package com.sylarex.newthinker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylarex.newthinker.R;

import java.util.List;

/**
 * Messages grouped by hour: a group row per period, a child row per message (time and text).
 */
abstract class HourGroupAdapter<G, C> extends GroupListAdapter<G, C> {
    HourGroupAdapter(Context context, List<G> groups) {
        super(context, groups);
    }

    abstract String period(G group);

    abstract String text(C item);

    abstract String time(C item);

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
        ((TextView) view.findViewById(R.id.item_name)).setText(period(groups.get(groupPosition)));
        ((TextView) view.findViewById(R.id.item_value)).setText("");
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = row(convertView, parent);
        C item = getChild(groupPosition, childPosition);
        ((TextView) view.findViewById(R.id.item_name)).setText(text(item));
        ((TextView) view.findViewById(R.id.item_value)).setText(time(item));
        return view;
    }
}
