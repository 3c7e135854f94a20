/*
 * Connects the playlist popup's actions to the presenter. Tapping a song plays from that position.
 * Clearing the list or removing a song first shows a loading HUD, then passes a callback that
 * dismisses the HUD and reloads the list on success.
 */
package com.sylarex.newthinker.jdplay;

import com.sylarex.newthinker.widget.SimpleHUD;

final class JdPlayPlaylistListener implements PlaylistPopupWindow.PlaylistCallback {

    final JdPlayControlActivity activity;

    JdPlayPlaylistListener(JdPlayControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSongPlay(int position) {
        activity.presenter.playPlaylistWithPos(position);
    }

    @Override
    public void onClear() {
        SimpleHUD.showLoadingMessage(activity.context, "正在清空播放列表，请稍后...", true);
        activity.presenter.clearPlayList(new JdPlayClearPlaylistCallback(JdPlayPlaylistListener.this));
    }

    @Override
    public void onSongRemove(int position) {
        SimpleHUD.showLoadingMessage(activity.context, "正在删除指定歌曲，请稍后...", true);
        activity.presenter.deletePlayListByPos(position, new JdPlayDeletePlaylistCallback(JdPlayPlaylistListener.this));
    }
}
