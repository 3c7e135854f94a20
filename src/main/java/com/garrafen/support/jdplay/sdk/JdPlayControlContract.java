/*
 * The view has one setter for each piece of player state: play/pause, mode, volume, duration,
 * position, seek progress, song and singer name, cover URL, the playlist and its position. A
 * presenter can therefore push each change on its own. The presenter has two kinds of command.
 * Fire-and-forget commands have no return value. Other commands take a nested JdCallBack or
 * JdSearchCallBack and report through it. getPlayMode is the only member that returns a value
 * directly.
 */
package com.garrafen.support.jdplay.sdk;

import com.garrafen.support.jdplay.api.data.JdSong;
import com.garrafen.support.jdplay.api.data.resource.BCategory;
import com.garrafen.support.jdplay.api.data.resource.EglSong;

import java.util.List;

/**
 * Playback control of the selected device.
 */
public interface JdPlayControlContract {
    interface View {
        void setPlayOrPause(boolean isPlay);

        void setPlayMode(String playMode);

        void setVolume(int volume);

        void setDuration(int duration);

        void setPosition(int position);

        void setSeekProgress(int progress);

        void setSongName(String name);

        void setSingerName(String name);

        void setAlbumPic(String url);

        void setPlaylist(List<JdSong> songs);

        void setPlaylistPosition(int position);
    }

    interface Presenter {
        void destroy();

        void togglePlay();

        void next();

        void prev();

        void changePlayMode();

        String getPlayMode();

        void setVolume(int value);

        void seekTo(int seekpos);

        /**
         * Two getPlayList overloads: this one takes no callback, the next reports through a
         * JdCallBack.
         */
        void getPlayList();

        void getPlayList(JdCallBack back);

        void playPlaylistWithPos(int pos);

        void clearPlayList(JdCallBack back);

        void deletePlayListByPos(int pos, JdCallBack back);

        void searchMusic(String keyword, JdSearchCallBack back);

        void addNextPlay(EglSong song, JdCallBack back);

        void play(List<EglSong> songList, int pos);

        void play(BCategory category);
    }

    /**
     * Reports a one-time outcome for the playlist fetch, clear, delete-by-position and add-next
     * commands. A failure carries only a message, while the other contracts' failures carry a code
     * and a message.
     */
    interface JdCallBack {
        void onSuccess();

        void onFail(String msg);
    }

    /**
     * Used only by searchMusic: success carries the matching EglSong list, failure only a message.
     */
    interface JdSearchCallBack {
        void onSuccess(List<EglSong> songs);

        void onFail(String msg);
    }
}
