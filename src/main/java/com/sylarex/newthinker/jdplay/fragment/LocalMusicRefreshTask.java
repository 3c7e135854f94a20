package com.sylarex.newthinker.jdplay.fragment;

/**
 * Runnable that only calls refreshSongs on the fragment when run.
 */
final class LocalMusicRefreshTask implements Runnable {

    private final LocalMusicFragment fragment;

    LocalMusicRefreshTask(LocalMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.refreshSongs();
    }
}
