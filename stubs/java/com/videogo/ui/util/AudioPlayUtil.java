/*
 * Stand-in for the EZ demo's sound player; the stand-in has no sound files, so it plays nothing.
 */
package com.videogo.ui.util;

import android.app.Application;

public class AudioPlayUtil {
    public static final int CAPTURE_SOUND = 1;
    private static AudioPlayUtil instance;

    public static synchronized AudioPlayUtil getInstance(Application application) {
        if (instance == null) {
            instance = new AudioPlayUtil();
        }
        return instance;
    }

    public void playAudioFile(int sound) {
    }
}
