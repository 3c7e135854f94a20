/*
 * Pull-to-refresh listener: each pull calls LocalMusicFragment.loadLocalMusic for this fragment.
 * LocalMusicHandler enables pulling from the end only after a full page arrives.
 */
package com.sylarex.newthinker.jdplay.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class LocalMusicRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    private final LocalMusicFragment fragment;

    LocalMusicRefreshListener(LocalMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        LocalMusicFragment.loadLocalMusic(fragment);
    }
}
