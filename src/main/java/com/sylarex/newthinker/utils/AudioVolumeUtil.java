/*
 * Reads and sets the media (STREAM_MUSIC) volume through the system AudioManager, held by a lazily
 * created singleton. Values are stream steps, not percentages, and getMaxVolume gives the upper
 * bound for setVolume.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * 类描述 获取音量和设置音量类
 *
 */
public final class AudioVolumeUtil {
    private AudioManager audioManager;
    private static AudioVolumeUtil sInstance;

    /**
     * synchronized ensures only one instance is created; the first caller's context is the one
     * used to fetch AudioManager.
     */
    public static synchronized AudioVolumeUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AudioVolumeUtil(context);
        }
        return sInstance;
    }

    private AudioVolumeUtil(Context context) {
        audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 获取最大音量
     *
     * @return int
     */
    public int getMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * 获取当前音量
     *
     * @return int
     */
    public int getVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * 设置音量
     *
     * @param volume
     *            int
     */
    public void setVolume(int volume) {
        // FLAG_PLAY_SOUND and FLAG_SHOW_UI make each change audible and show the system volume
        // bar.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume,
                AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
    }
}
