/*
 * One playlist entry with public fields and setters. Under Gson the field names are the JSON keys,
 * so song_id and song_name keep their underscores.
 */
package com.garrafen.support.jdplay.api.data;

/**
 * One entry of a device's playlist.
 */
public class JdSong {
    public String song_id;
    public String song_name;
    public String singers;
    public int source;

    public String getSong_id() {
        return song_id;
    }

    public void setSong_id(String song_id) {
        this.song_id = song_id;
    }

    public void setSong_name(String song_name) {
        this.song_name = song_name;
    }

    public void setSingers(String singers) {
        this.singers = singers;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
