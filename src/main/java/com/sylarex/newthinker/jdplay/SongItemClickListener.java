/*
 * Records which song row was tapped on the alarm-song screen, then refreshes the list so the new
 * selection is shown.
 */
package com.sylarex.newthinker.jdplay;

import android.view.View;
import android.widget.AdapterView;

final class SongItemClickListener implements AdapterView.OnItemClickListener {
    final JdPlayAddAlarmSongActivity activity;

    SongItemClickListener(JdPlayAddAlarmSongActivity jdPlayAddAlarmSongActivity) {

        this.activity = jdPlayAddAlarmSongActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // This stores the row id, cast to int, as the selected index, which
        // SongSelectRightListener later uses to index songs.
        activity.selectedPosition = (int) j;
        activity.songAdapter.notifyDataSetChanged();
    }
}
