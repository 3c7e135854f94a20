/*
 * Turns a tap on a list row into playback: the row position indexes the activity's videos list,
 * whose getName value holds the file path, set as videoPath before play runs.
 */
package com.ixretro.ui;

import android.view.View;

import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.ixretro.entity.VideoInfo;

final class VideoItemClickListener extends OnItemClickListenerImp {
    final RecordVideoListActivity activity;

    VideoItemClickListener(RecordVideoListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View v, int pos) {
        VideoInfo videoInfo = activity.videos.get(pos);
        activity.videoPath = videoInfo.getName();
        activity.play();
    }
}
