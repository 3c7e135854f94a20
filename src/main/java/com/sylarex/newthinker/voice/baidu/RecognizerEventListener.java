package com.sylarex.newthinker.voice.baidu;

import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;

/**
 * Hands the recognizer's events to the callback on the handler's thread: the volume while
 * listening, partial and final texts (the best match), the end of speech and errors.
 */
public class RecognizerEventListener implements RecognitionListener {

    public interface Callback {
        void onEnd();

        void onResult(String text);

        void onPartialResult(String text);

        void onVolume(int volumePercent, int volume);

        void onError(int errorType, int errorCode);
    }

    private final Handler handler;
    private final Callback callback;

    public RecognizerEventListener(Handler handler, Callback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    /** The level in dB (about -2 to 10) as a percentage. */
    @Override
    public void onRmsChanged(float rmsdB) {
        final int percent = (int) Math.max(0, Math.min(100, (rmsdB + 2) * 100 / 12));
        handler.post(() -> callback.onVolume(percent, percent));
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
        handler.post(callback::onEnd);
    }

    /** Silence is an audio error (type 3) of code 3101, no speech heard; others keep their number, code 0. */
    @Override
    public void onError(final int error) {
        final boolean silent = error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT;
        handler.post(() -> callback.onError(silent ? SpeechRecognizer.ERROR_AUDIO : error, silent ? 3101 : 0));
    }

    @Override
    public void onResults(Bundle results) {
        final String text = best(results);
        if (text != null) {
            handler.post(() -> callback.onResult(text));
        }
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        final String text = best(partialResults);
        if (text != null) {
            handler.post(() -> callback.onPartialResult(text));
        }
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }

    private static String best(Bundle results) {
        ArrayList<String> texts = results == null ? null
                : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        return texts == null || texts.isEmpty() ? null : texts.get(0);
    }
}
