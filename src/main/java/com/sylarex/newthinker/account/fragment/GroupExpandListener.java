/*
 * Keeps each history group's open state: a group click flips isExpand on the fragment's histories
 * entry at that position, and HistoryLoadCallback reads those flags to re-expand groups after each
 * load.
 */
package com.sylarex.newthinker.account.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.sylarex.newthinker.been.HistoryInfo;

final class GroupExpandListener implements ExpandableListView.OnGroupClickListener
{

    private final HistryFragment fragment;

    @Override
    public final boolean onGroupClick(ExpandableListView expandablelistview, View view, int i, long l)
    {
        if (fragment.histories.get(i).isExpand)
        {
            fragment.histories.get(i).isExpand = false;
        } else
        {
            fragment.histories.get(i).isExpand = true;
        }
        // Returning false leaves the click unconsumed, so the list still expands or collapses the
        // group itself.
        return false;
    }

    GroupExpandListener(HistryFragment historyfragement)
    {
        super();
        fragment = historyfragement;
    }
}
