/*
 * Describes one music resource node. It is Parcelable, so it can be put in an Android Intent or
 * Bundle. writeToParcel and the Parcel constructor handle the six fields in the same order.
 */
package com.garrafen.support.jdplay.api.data.resource;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A node of a device's music resources: a category to open, or one to play whole.
 */
public class BCategory implements Parcelable {
    private String id;
    private String name;
    private String imagePath;
    private int songListType;
    private int nextlevel;
    private String ext1;

    public BCategory() {
    }

    /**
     * Reads in the order writeToParcel writes: three strings, two ints, one string. A field added
     * to only one side shifts the values every later read gets.
     */
    BCategory(Parcel in) {
        id = in.readString();
        name = in.readString();
        imagePath = in.readString();
        songListType = in.readInt();
        nextlevel = in.readInt();
        ext1 = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getSongListType() {
        return songListType;
    }

    public void setSongListType(int songListType) {
        this.songListType = songListType;
    }

    public int getNextlevel() {
        return nextlevel;
    }

    public String getExt1() {
        return ext1;
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(imagePath);
        dest.writeInt(songListType);
        dest.writeInt(nextlevel);
        dest.writeString(ext1);
    }

    /**
     * Android looks up this field by the name CREATOR when unparceling, so it stays public, static
     * and named as is.
     */
    public static final Creator<BCategory> CREATOR = new Creator<BCategory>() {
        @Override
        public BCategory createFromParcel(Parcel in) {
            return new BCategory(in);
        }

        @Override
        public BCategory[] newArray(int size) {
            // Returns an array of nulls for the caller to fill.
            return new BCategory[size];
        }
    };
}
