/*
 * Target type for parsing a JSON object with a songId key; nothing here sets it.
 */
package com.garrafen.support.jdplay.api.data;

public class JdSongId {
    private String songId;

    public String getSongId() {
        return songId;
    }
}
