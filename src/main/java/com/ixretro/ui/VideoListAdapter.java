/*
 * Binds each row of the recorded video list, showing the title, formatted size, formatted duration
 * and thumbnail that LoadVideosTask stored under the VideoInfo names url, date, desc and
 * thumbnail.
 */
package com.ixretro.ui;

import android.content.Context;

import com.chiding.home.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.ixretro.entity.VideoInfo;

import java.util.List;

final class VideoListAdapter extends CommonAdapter {

    final RecordVideoListActivity activity;

    VideoListAdapter(RecordVideoListActivity activity, Context context, List items) {
        // Rows inflate item_video_layout and are bound from the items list, which the activity
        // refills in place.
        super(context, R.layout.item_video_layout, items);
        this.activity = activity;
    }

    @Override
    public final void convert(ViewHolder holder, Object item, int position) {
        VideoInfo videoInfo = (VideoInfo) item;
        holder.setText(R.id.name, videoInfo.getUrl());
        holder.setText(R.id.size, videoInfo.getDate());
        holder.setText(R.id.duration, videoInfo.getDesc());
        holder.setImageBitmap(R.id.img, videoInfo.getThumbnail());
    }
}
