/*
 * Replaces the alarm-song screen's song list with search results on the UI thread, then refreshes
 * the adapter.
 */
package com.sylarex.newthinker.jdplay;

import java.util.List;

final class SongListUpdateRunnable implements Runnable {
    final SongSearchCallback callback;
    final List songs;

    SongListUpdateRunnable(SongSearchCallback songSearchCallback, List list) {

        this.callback = songSearchCallback;
        this.songs = list;
    }

    @Override
    public final void run() {
        // The list is cleared and refilled in place, so the adapter keeps the same list object.
        callback.activity.songs.clear();
        callback.activity.songs.addAll(songs);
        callback.activity.songAdapter.notifyDataSetChanged();
    }
}
