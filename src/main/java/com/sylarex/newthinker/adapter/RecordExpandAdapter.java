/*
 * Plugs HomeRecordInfo groups into HourGroupAdapter. The period is the group text, and the
 * histories are the children, each shown by device name and time. The list view argument is not
 * kept.
 */
package com.sylarex.newthinker.adapter;

import android.content.Context;
import android.widget.ExpandableListView;

import com.sylarex.newthinker.been.HomeRecordInfo;
import com.sylarex.newthinker.been.RecordCategory;

import java.util.List;

/**
 * The home's records grouped by hour; a record reads as its text.
 */
public class RecordExpandAdapter extends HourGroupAdapter<HomeRecordInfo, RecordCategory> {
    public RecordExpandAdapter(Context context, List<HomeRecordInfo> groups, ExpandableListView listView) {
        super(context, groups);
    }

    @Override
    protected List<RecordCategory> children(HomeRecordInfo group) {
        return group.histories;
    }

    @Override
    String period(HomeRecordInfo group) {
        return group.period;
    }

    @Override
    String text(RecordCategory item) {
        return item.devName;
    }

    @Override
    String time(RecordCategory item) {
        return item.time;
    }
}
