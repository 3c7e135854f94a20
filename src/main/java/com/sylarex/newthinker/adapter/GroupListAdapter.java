/*
 * Base for expandable lists. Group counts and group lookups read the groups list, and child
 * lookups go through the subclass's children method. Ids are plain positions, and every child is
 * selectable.
 */
package com.sylarex.newthinker.adapter;

import android.content.Context;
import android.widget.BaseExpandableListAdapter;

import java.util.List;

/**
 * An expandable list over a list of groups, each with its own list of children (none where that
 * list is null); the subclass draws the rows.
 */
public abstract class GroupListAdapter<G, C> extends BaseExpandableListAdapter {
    protected final Context context;
    protected final List<G> groups;

    protected GroupListAdapter(Context context, List<G> groups) {
        this.context = context;
        this.groups = groups;
    }

    protected abstract List<C> children(G group);

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<C> children = children(groups.get(groupPosition));
        return children == null ? 0 : children.size();
    }

    @Override
    public G getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public C getChild(int groupPosition, int childPosition) {
        // The list view asks only for positions below getChildrenCount, so a null child list is
        // never indexed here.
        return children(groups.get(groupPosition)).get(childPosition);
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
        // The ids are positions, so they change whenever the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
