/*
 * On click, creates a new LocalMusicFragment and asks the music resource fragment to add it, so
 * each click builds a fresh instance.
 */
package com.sylarex.newthinker.jdplay.fragment;

import android.view.View;

final class OpenLocalMusicListener implements View.OnClickListener {

    private final MusicResourceFragment fragment;

    OpenLocalMusicListener(MusicResourceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LocalMusicFragment baseFragment = new LocalMusicFragment();
        fragment.addFragment(baseFragment);
    }
}
