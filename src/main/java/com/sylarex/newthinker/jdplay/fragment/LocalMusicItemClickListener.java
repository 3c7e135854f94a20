/*
 * Plays the fragment's whole song list, starting at the tapped row, through the shared
 * JdPlayControlPresenter.
 */
package com.sylarex.newthinker.jdplay.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.garrafen.support.jdplay.sdk.JdPlayControlPresenter;

final class LocalMusicItemClickListener implements AdapterView.OnItemClickListener {

    private final LocalMusicFragment fragment;

    LocalMusicItemClickListener(LocalMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id is cast to int and used as the start index, so it must match the song's
        // position in fragment.songs.
        JdPlayControlPresenter.getInstance(fragment.getActivity().getApplication()).play(fragment.songs, (int) id);
    }

}
