/*
 * On each group click, flips the isExpand flag of the tapped group in the records list of
 * RecordActivity.
 */
package com.sylarex.newthinker.account;

import android.view.View;
import android.widget.ExpandableListView;

import com.sylarex.newthinker.been.HomeRecordInfo;

final class RecordGroupClickListener implements ExpandableListView.OnGroupClickListener

{
    final RecordActivity activity;

    RecordGroupClickListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (this.activity.records.get(groupPosition).isExpand) {
            this.activity.records.get(groupPosition).isExpand = false;
        } else {
            this.activity.records.get(groupPosition).isExpand = true;
        }
        // Returning false leaves the click unconsumed, so ExpandableListView still expands or
        // collapses the group itself.
        return false;
    }
}
