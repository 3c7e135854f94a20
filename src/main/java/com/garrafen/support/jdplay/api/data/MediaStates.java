/*
 * Mutable snapshot of one device's playback: position, duration, play mode, volume, play state and
 * the current song's metadata, each with a getter and a setter.
 */
package com.garrafen.support.jdplay.api.data;

/**
 * A device's playback state. Times are in milliseconds; playstate 1 means playing.
 */
public class MediaStates {
    /**
     * Position and duration share units, so progress is position / duration as floating point:
     * 30000 of 200000 gives 0.15. Check for a duration of 0 first, since int division by zero
     * throws ArithmeticException.
     */
    private int position;
    private int duration;
    /**
     * Free text; JdPlayMediaPlayer.setPlayMode sends such a string to the device.
     */
    private String playmode;
    private int volume;
    private int playstate;
    private MediaMetadata metadata;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getPlaymode() {
        return playmode;
    }

    public void setPlaymode(String playmode) {
        this.playmode = playmode;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getPlaystate() {
        return playstate;
    }

    public void setPlaystate(int playstate) {
        this.playstate = playstate;
    }

    public MediaMetadata getMetadata() {
        return metadata;
    }

    public void setMetadata(MediaMetadata metadata) {
        this.metadata = metadata;
    }
}
