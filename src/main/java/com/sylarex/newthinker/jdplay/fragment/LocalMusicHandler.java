/*
 * Applies a page of scanned songs that LocalMusicScanCallback posts as a what == 1 message. It
 * hides the progress and loading views, shows the list, and appends the page to the fragment's
 * songs. It then refreshes the adapter, ends the pull-to-refresh and decides whether more pages
 * can be pulled. Other message codes are ignored.
 */
package com.sylarex.newthinker.jdplay.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garrafen.support.jdplay.api.data.resource.EglSong;

import java.util.List;

final class LocalMusicHandler extends Handler {

    private final LocalMusicFragment fragment;

    LocalMusicHandler(LocalMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                fragment.hideProgress();
                fragment.loadingView.setVisibility(View.GONE);
                fragment.listView.setVisibility(View.VISIBLE);
                List<EglSong> temp = (List<EglSong>) msg.obj;
                // Both branches append the page at the end: addAll at index size() is the same as
                // a plain addAll.
                if (fragment.songs.size() > 0) {
                    fragment.songs.addAll(fragment.songs.size(), temp);
                } else {
                    fragment.songs.addAll(temp);
                }
                fragment.adapter.notifyDataSetChanged();
                fragment.listView.onRefreshComplete();
                // A full page of 30 or more songs may have more behind it, so pulling from the end
                // stays on to load the next page. A shorter page, for example 12 songs, turns
                // pulling off.
                if (temp.size() >= 30) {
                    fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                } else {
                    fragment.listView.setMode(PullToRefreshBase.Mode.DISABLED);
                }
            }
            break;
            default:
                break;
        }
    }
}
