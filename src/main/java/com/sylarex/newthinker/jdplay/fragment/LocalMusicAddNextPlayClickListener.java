/*
 * Handles a click on a local song's play-next action. It shows a progress dialog through the
 * adapter's fragment, then asks the shared JdPlayControlPresenter to queue this song next, passing
 * a callback that reaches back through this listener.
 */
package com.sylarex.newthinker.jdplay.fragment;

import android.view.View;

import com.sylarex.newthinker.R;
import com.garrafen.support.jdplay.api.data.resource.EglSong;
import com.garrafen.support.jdplay.sdk.JdPlayControlPresenter;

final class LocalMusicAddNextPlayClickListener implements View.OnClickListener {

    final LocalMusicFragment.LocalMusicAdapter menu;

    final EglSong song;

    LocalMusicAddNextPlayClickListener(LocalMusicFragment.LocalMusicAdapter menu, EglSong song) {
        this.menu = menu;
        this.song = song;
    }

    @Override
    public final void onClick(View v) {
        // The progress dialog stays up until LocalMusicAddNextPlayCallback hides it on success or failure.
        menu.fragment.showProgress(menu.fragment.getString(R.string.tip), "正在添加到下一首，请稍后...");
        // getActivity() must be non-null here, so the click has to arrive while the fragment is
        // attached.
        JdPlayControlPresenter.getInstance(menu.fragment.getActivity().getApplication()).addNextPlay(song, new LocalMusicAddNextPlayCallback(this));
    }
}
