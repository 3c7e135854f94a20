package com.garrafen.support.jdplay.api.data.resource;

/**
 * A song of a device's music resources or of the phone's own music.
 */
public class EglSong {
    public String songId;
    public String Name;
    public String singer;
    public String albumName;
    public String albumId;
    public String Path;
    public String imgPath;
    public int isLocal;
    public int sourceType;

    public String getName() {
        return Name;
    }

    public String getPath() {
        return Path;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
