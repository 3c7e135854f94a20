package com.garrafen.support.jdplay.api;

/**
 * Playback commands for the selected device. The device answers with its new media state.
 */
public class JdPlayMediaPlayer {

    private static int send(int action, String value) {
        return JdPlay.publishMedia(JdPlay.TARGET_DEFAULT, JdPlay.TOPIC_TYPE_DC, action, value, JdPlay.ARG_TYPE_STRING);
    }

    public static int play() {
        return send(JdPlay.MEDIA_PLAY, "");
    }

    public static int pause() {
        return send(JdPlay.MEDIA_PAUSE, "");
    }

    public static int next() {
        return send(JdPlay.MEDIA_NEXT, "");
    }

    public static int prev() {
        return send(JdPlay.MEDIA_PREV, "");
    }

    /**
     * Position in milliseconds.
     */
    public static int seek(int position) {
        return JdPlay.publishMedia(JdPlay.TARGET_DEFAULT, JdPlay.TOPIC_TYPE_DC, JdPlay.MEDIA_SEEK, position, JdPlay.ARG_TYPE_INT);
    }

    public static int setVolume(int volume) {
        return JdPlay.publishMedia(JdPlay.TARGET_DEFAULT, JdPlay.TOPIC_TYPE_DC, JdPlay.MEDIA_VOLUME, volume, JdPlay.ARG_TYPE_INT);
    }

    public static int setPlayMode(String playMode) {
        return send(JdPlay.MEDIA_PLAYMODE, playMode);
    }

    /**
     * Plays the song at this index of the device's playlist.
     */
    public static int setDatasourceIndex(int index) {
        return JdPlay.publishMedia(JdPlay.TARGET_DEFAULT, JdPlay.TOPIC_TYPE_DC, JdPlay.MEDIA_DATASOURCE_INDEX, index, JdPlay.ARG_TYPE_INT);
    }
}
