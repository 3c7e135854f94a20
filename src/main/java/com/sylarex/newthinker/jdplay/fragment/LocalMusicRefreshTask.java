package com.sylarex.newthinker.jdplay.fragment;

/**
 * Runnable that only loads the fragment's local songs when run.
 */
final class LocalMusicRefreshTask implements Runnable {

    private final LocalMusicFragment fragment;

    LocalMusicRefreshTask(LocalMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        LocalMusicFragment.loadLocalMusic(fragment);
    }
}
