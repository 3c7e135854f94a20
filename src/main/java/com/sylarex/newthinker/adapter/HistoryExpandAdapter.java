/*
 * Plugs HistoryInfo groups into HourGroupAdapter. A group's period heads it, and its histories are
 * the children. Each child shows the device name and action, with its time. The list view argument
 * is not kept.
 */
package com.sylarex.newthinker.adapter;

import android.content.Context;
import android.widget.ExpandableListView;

import com.sylarex.newthinker.been.HistoryCategory;
import com.sylarex.newthinker.been.HistoryInfo;

import java.util.List;

/**
 * History messages grouped by hour; a message reads as its device and its action.
 */
public class HistoryExpandAdapter extends HourGroupAdapter<HistoryInfo, HistoryCategory> {
    public HistoryExpandAdapter(Context context, List<HistoryInfo> groups, ExpandableListView listView) {
        super(context, groups);
    }

    @Override
    protected List<HistoryCategory> children(HistoryInfo group) {
        return group.histories;
    }

    @Override
    String period(HistoryInfo group) {
        return group.period;
    }

    @Override
    String text(HistoryCategory item) {
        return item.devName + " " + item.action;
    }

    @Override
    String time(HistoryCategory item) {
        return item.time;
    }
}
