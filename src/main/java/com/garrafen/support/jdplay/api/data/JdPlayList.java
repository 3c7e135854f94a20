/*
 * Holds a device's playlist. Gson maps JSON keys to field names as written, so renaming an
 * underscored field changes the JSON key it reads.
 */
package com.garrafen.support.jdplay.api.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A device's playlist; md5 identifies its content.
 */
public class JdPlayList {
    private int song_list_type;
    private String song_list_id;
    private String song_list_name;
    private String md5;
    /**
     * Starts empty, so getSongs is non-null unless setSongs is given null.
     */
    private List<JdSong> songs = new ArrayList<>();

    public int getSong_list_type() {
        return song_list_type;
    }

    public String getSong_list_id() {
        return song_list_id;
    }

    public String getSong_list_name() {
        return song_list_name;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public List<JdSong> getSongs() {
        return songs;
    }

    public void setSongs(List<JdSong> songs) {
        this.songs = songs;
    }
}
