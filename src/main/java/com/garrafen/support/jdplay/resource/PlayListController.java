package com.garrafen.support.jdplay.resource;

import com.garrafen.support.jdplay.api.JdPlay;
import com.garrafen.support.jdplay.api.data.resource.BCategory;
import com.garrafen.support.jdplay.api.data.resource.EglSong;
import com.garrafen.support.jdplay.internal.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the selected device a new playlist to play. The device reports the list and its playback
 * back.
 */
public class PlayListController {
    private static final PlayListController instance = new PlayListController();

    public static PlayListController getInstance() {
        return instance;
    }

    /**
     * Plays songs from index on, as a list with the given name, id and type.
     */
    public void play(List<EglSong> songs, String listName, String listId, String listType,
                     String md5, String ext, int index) {
        PlayList list = new PlayList();
        list.song_list_name = listName;
        list.song_list_id = listId;
        list.song_list_type = Integer.parseInt(listType);
        list.md5 = md5;
        list.ext = ext;
        list.songs = songs;
        list.index = index;
        send(list);
    }

    /**
     * Plays a whole category; the device fills in its songs.
     */
    public void play(BCategory category) {
        PlayList list = new PlayList();
        list.song_list_name = category.getName();
        list.song_list_id = category.getId();
        list.song_list_type = category.getSongListType();
        send(list);
    }

    private void send(PlayList list) {
        JdPlay.publishMedia(JdPlay.TARGET_DEFAULT, JdPlay.TOPIC_TYPE_DC, JdPlay.MEDIA_DATASOURCE,
                JsonUtils.objectToJson(list), JdPlay.ARG_TYPE_STRING);
    }

    static final class PlayList {
        String song_list_name;
        String song_list_id;
        int song_list_type;
        String md5;
        String ext;
        int index;
        List<EglSong> songs = new ArrayList<>();
    }
}
