package com.garrafen.support.jdplay.api.data.resource;

/**
 * Kinds of song lists a device offers; the id is what travels in requests and playlists.
 */
public enum SongListType {
    DoubanHZ(3072), All(0), Local(1024), GongChengShiBaba(2048), RadioXiMaLaYaLive(4096),
    RadioXiMaLaYaOrdemand(4097), Migu(5120), MusicLrts(6144);

    private final int id;

    SongListType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * The whole list is one request; every other kind is fetched page by page.
     */
    public boolean isAvailablePage() {
        return this != All;
    }

    /**
     * Null for an id no kind has.
     */
    public static SongListType valueOf(int id) {
        for (SongListType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }

    /**
     * A live station plays one stream rather than a list of songs.
     */
    public static boolean isBaiDuResource(SongListType type) {
        return type == RadioXiMaLaYaLive;
    }
}
