package com.garrafen.support.jdplay.api.data;

/**
 * What the device is playing. The id is JSON holding the song id (see JdSongId).
 */
public class MediaMetadata {
    private String id;
    private String title;
    private String creator;
    private String uri;
    private String albumurl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreator() {
        return creator;
    }

    public String getUri() {
        return uri;
    }

    public String getAlbumurl() {
        return albumurl;
    }
}
