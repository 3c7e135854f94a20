/*
 * Holds one music resource request and is filled through its inner Editor. Each put writes the
 * enclosing field directly and returns the Editor for chaining. commit returns the same object
 * rather than a copy, so every edit is live at once, and two Editors change one shared state.
 */
package com.garrafen.support.jdplay.api.data.resource;

/**
 * A music resource request: the category asked for and the page wanted.
 */
public class RequestParam {
    private String id;
    private String name;
    private String ext1;
    private int level;
    /**
     * An index into MusicSource.values(), not an enum id. The two agree because the ids 0 to 6
     * follow declaration order: 3 gives Douban either way. A value outside 0 to 6 makes
     * getMusicSource throw ArrayIndexOutOfBoundsException.
     */
    private int musicSourceId;
    private BCategory parent;
    private int type;
    private PageInfo pageInfo;
    private Object transportable;
    private int version;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getExt1() {
        return ext1;
    }

    public int getLevel() {
        return level;
    }

    public MusicSource getMusicSource() {
        return MusicSource.values()[musicSourceId];
    }

    public int getType() {
        return type;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public Editor edit() {
        return new Editor();
    }

    public class Editor {
        public Editor putId(String value) {
            id = value;
            return this;
        }

        public Editor putName(String value) {
            name = value;
            return this;
        }

        public Editor putExt1(String value) {
            ext1 = value;
            return this;
        }

        public Editor putLevel(int value) {
            level = value;
            return this;
        }

        public Editor putMusicSourceId(int value) {
            musicSourceId = value;
            return this;
        }

        public Editor putParent(BCategory value) {
            parent = value;
            return this;
        }

        public Editor putType(int value) {
            type = value;
            return this;
        }

        public Editor putPageInfo(PageInfo value) {
            pageInfo = value;
            return this;
        }

        public Editor putTransportable(Object value) {
            transportable = value;
            return this;
        }

        public RequestParam commit() {
            return RequestParam.this;
        }
    }
}
