/*
 * Feeds the scene detail screen's grouped list, where each ActionConditionData group becomes a
 * title row followed by one child row per condition or action. Group and child rows are bound from
 * the activity's actionConditions list by position, not from the groups passed to the constructor,
 * so the two lists must stay in the same order. The activity's isAdmin flag is read when each
 * holder is created and passed into it.
 */
package com.sylarex.newthinker.scene;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.holder.ActionConditionTitleHolder;
import com.sylarex.newthinker.adapter.holder.SceneActionConditionHolder;
import com.sylarex.newthinker.been.ActionConditionData;
import com.githang.groundrecycleradapter.GroupRecyclerAdapter;

import java.util.List;

final class ActionConditionAdapter extends GroupRecyclerAdapter {
    final SceneInfoDetialAty activity;
    final LayoutInflater inflater;

    ActionConditionAdapter(SceneInfoDetialAty activity, List<ActionConditionData> groups, boolean expanded, LayoutInflater inflater) {
        super(groups, expanded);
        this.activity = activity;
        this.inflater = inflater;
    }

    @Override
    protected final int getChildCount(Object group) {
        // Types 0 and 1 count conditionInfos, and any other type, unknown ones included, counts
        // actionInfos; a group of type 2 holding three actions yields three child rows.
        switch(((ActionConditionData)group).type) {
            case 0:
            case 1:
                return ((ActionConditionData)group).conditionInfos.size();
            default:
                return ((ActionConditionData)group).actionInfos.size();
        }
    }

    @Override
    protected final void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        ((SceneActionConditionHolder)holder).update(this.activity.actionConditions.get(groupPosition), childPosition);
    }

    @Override
    protected final void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
        ((ActionConditionTitleHolder)holder).update(this.activity.actionConditions.get(groupPosition), groupPosition, this.activity.itemCount, this.activity.groupCount);
    }

    @Override
    protected final RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent) {
        return new SceneActionConditionHolder(this.inflater.inflate(R.layout.action_and_condition_item, parent, false), this.activity.isAdmin);
    }

    @Override
    protected final RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent) {
        return new ActionConditionTitleHolder(this.inflater.inflate(R.layout.scene_condition_action_list_title, parent, false), true, this.activity.isAdmin);
    }
}
