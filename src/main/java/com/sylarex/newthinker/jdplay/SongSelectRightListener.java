/*
 * Confirms the chosen alarm song. It returns the song's name and path to the caller as "song_name"
 * and "song_url" with RESULT_OK, or shows a toast when nothing is selected.
 */
package com.sylarex.newthinker.jdplay;

import android.content.Intent;

import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.garrafen.support.jdplay.api.data.resource.EglSong;

final class SongSelectRightListener implements CommonToolbar.RightListener {
    final JdPlayAddAlarmSongActivity activity;

    SongSelectRightListener(JdPlayAddAlarmSongActivity jdPlayAddAlarmSongActivity) {

        this.activity = jdPlayAddAlarmSongActivity;
    }

    @Override
    public final void rightClick() {
        // A negative selectedPosition means no song has been picked, so the screen stays open.
        if (activity.selectedPosition < 0) {
            ToastUtils.show(activity.context, "未选择歌曲");
            return;
        }
        Intent intent = new Intent();
        // selectedPosition must be a valid index into songs at this point.
        intent.putExtra("song_name", activity.songs.get(activity.selectedPosition).getName());
        intent.putExtra("song_url", activity.songs.get(activity.selectedPosition).getPath());
        activity.setResult(-1, intent);
        activity.finish();
    }
}
