package com.ixretro.adapter;

import android.widget.TextView;

import com.chiding.home.R;
import com.ixretro.entity.VideoChildEntity;
import com.ixretro.entity.VideoGroupEntity;
import com.ixretro.play.PlayBackActivity;
import com.timehop.stickyheadersrecyclerview.adapter.GroupedRecyclerViewAdapter;
import com.timehop.stickyheadersrecyclerview.holder.BaseViewHolder;

import java.util.List;

/**
 * The clips on a doorbell's SD card, one group per folder (a day) under a header with the folder's
 * name; each clip shows its file name, its kind and its length in seconds. A folder whose clips
 * could not be read has no rows.
 */
public class VideoGroupAdapter extends GroupedRecyclerViewAdapter {
    private final List<VideoGroupEntity> groups;

    public VideoGroupAdapter(PlayBackActivity activity, List<VideoGroupEntity> groups) {
        super(activity);
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<VideoChildEntity> children = groups.get(groupPosition).children;
        return children == null ? 0 : children.size();
    }

    @Override
    public int getHeaderLayout() {
        return R.layout.item_clip_folder;
    }

    @Override
    public int getChildLayout() {
        return R.layout.item_clip;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        ((TextView) holder.get(R.id.item_name)).setText(groups.get(groupPosition).folder);
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        VideoChildEntity clip = groups.get(groupPosition).children.get(childPosition);
        ((TextView) holder.get(R.id.name)).setText(clip.file);
        ((TextView) holder.get(R.id.size)).setText(clip.type);
        ((TextView) holder.get(R.id.duration)).setText(clip.last + "s");
    }
}
