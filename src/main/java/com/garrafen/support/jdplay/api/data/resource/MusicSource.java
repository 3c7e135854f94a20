package com.garrafen.support.jdplay.api.data.resource;

/**
 * Where a song list comes from. A list type's id carries its source in the bits above 10: id 3072
 * is source 3.
 */
public enum MusicSource {
    All(0), Local(1), Children(2), Douban(3), XiMaLaYa(4), Migu(5), Lrts(6);

    private final int id;

    MusicSource(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static MusicSource valueOf(SongListType type) {
        for (MusicSource source : values()) {
            if (type != null && source.id == type.getId() >> 10) {
                return source;
            }
        }
        return All;
    }
}
