package com.libswtr.encoder;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Stand-in for the SinVoice sound-wave encoder (vendor library, no package served): plays a text
 * on the phone's speaker as one tone per character, 7000 Hz plus 100 Hz per code step, so a
 * listening speaker can read it back. setListener(listener) sets the listener, play(text) plays,
 * stop() stops.
 */
public class SinVoicePlayer {
    private static final int RATE = 44100;
    private static final int TONE_MS = 100;

    private Listener listener;
    private volatile Thread player;

    public interface Listener {
        void onPlayStart(int timeout);

        void onPlayEnd();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void play(final String text) {
        stop();
        player = new Thread(new Runnable() {
            @Override
            public void run() {
                playTones(text);
            }
        });
        player.start();
    }

    public void stop() {
        Thread thread = player;
        player = null;
        if (thread != null) {
            thread.interrupt();
        }
    }

    static short[] encode(String text) {
        int toneLength = RATE * TONE_MS / 1000;
        short[] pcm = new short[text.length() * toneLength];
        for (int i = 0; i < text.length(); i++) {
            double frequency = 7000 + (text.charAt(i) % 64) * 100;
            for (int s = 0; s < toneLength; s++) {
                pcm[i * toneLength + s] = (short) (Math.sin(2 * Math.PI * frequency * s / RATE) * Short.MAX_VALUE / 2);
            }
        }
        return pcm;
    }

    private void playTones(String text) {
        short[] pcm = encode(text);
        int duration = text.length() * TONE_MS;
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(pcm.length * 2, 2), AudioTrack.MODE_STATIC);
        if (listener != null) {
            listener.onPlayStart(duration);
        }
        try {
            track.write(pcm, 0, pcm.length);
            track.play();
            Thread.sleep(duration);
        } catch (InterruptedException e) {
            // stopped by stop()
        } finally {
            track.stop();
            track.release();
        }
        if (listener != null) {
            listener.onPlayEnd();
        }
    }
}
