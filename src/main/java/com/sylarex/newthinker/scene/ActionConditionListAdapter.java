/*
 * Feeds a grouped RecyclerView on the action/condition editor, where each list element is one
 * ActionConditionData group shown as a title row followed by its child rows. The base
 * GroupRecyclerAdapter asks getChildCount for each group, then builds and binds title and child
 * holders. Binding reads groups from condition.dataList, not from the list given to the
 * constructor, so the two must hold the same groups in the same order.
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

final class ActionConditionListAdapter extends GroupRecyclerAdapter {
    final LayoutInflater inflater;
    final AddSceneActionCondition condition;

    ActionConditionListAdapter(AddSceneActionCondition condition, List dataList, LayoutInflater inflater) {
        super(dataList, true);
        this.condition = condition;
        this.inflater = inflater;
    }

    @Override
    protected int getChildCount(Object o) {
        ActionConditionData data = (ActionConditionData) o;
        // types 0 and 1 are condition groups, the rest are action groups
        switch (data.type) {
            case 0:
            case 1:
                // For type 0 or 1 the child rows come from conditionInfos, so a group holding 3
                // condition infos adds 3 rows under its title; any other type counts actionInfos
                // instead.
                return data.conditionInfos.size();
            default:
                return data.actionInfos.size();
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent) {
        return new ActionConditionTitleHolder(inflater.inflate(R.layout.scene_condition_action_list_title, parent,
                false), true, true);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent) {
        return new SceneActionConditionHolder(inflater.inflate(R.layout.action_and_condition_item, parent, false), true);
    }

    @Override
    protected void onBindGroupViewHolder(RecyclerView.ViewHolder
                                                 holder, int groupPosition) {
        ((ActionConditionTitleHolder) holder).update(condition.dataList.get(groupPosition),
                groupPosition, 10,
                11);
    }

    /**
     * childPosition runs within the count that getChildCount returned for this group, so it
     * indexes the same conditionInfos or actionInfos list chosen there.
     */
    @Override
    protected void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition,
                                         int childPosition) {
        ((SceneActionConditionHolder) holder).update(condition.dataList.get(groupPosition), childPosition);
    }
}
