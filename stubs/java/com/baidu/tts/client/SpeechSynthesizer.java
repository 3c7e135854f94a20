/*
 * Stand-in for the Baidu TTS SDK's synthesizer. The vendor's speech server is not rebuilt: the
 * texts are spoken by Android's own TextToSpeech engine, with the volume, speed and pitch params
 * (0 to 15, 5 normal) handed on, and its progress reported to the listener. The offline engine's
 * licence is refused (auth).
 */
package com.baidu.tts.client;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.baidu.tts.auth.AuthInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechSynthesizer {
    /**
     * Stored by setParam but never read in this stub, so the voice never changes; in the Baidu SDK
     * this param picks the speaker.
     */
    public static final String PARAM_SPEAKER = "speaker";
    public static final String PARAM_VOLUME = "volume";
    public static final String PARAM_SPEED = "speed";
    public static final String PARAM_PITCH = "pitch";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String MIX_MODE_HIGH_SPEED_SYNTHESIZE = "high_speed_synthesize";

    /** speak() before initTts, or after the engine failed to start. */
    public static final int ERROR_NOT_READY = -1;

    private static SpeechSynthesizer instance;

    private final Map<String, String> params = new HashMap<>();
    private Context context;
    private SpeechSynthesizerListener listener;
    private TextToSpeech tts;
    private boolean ready;
    private boolean failed;
    private final List<String> pending = new ArrayList<>();
    private int nextId;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    /**
     * The app id and keys are ignored and 0 is returned; the Baidu SDK keeps them to authorize its
     * online engine.
     */
    public int setAppId(String appId) {
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    /** The offline licence check: refused. */
    public AuthInfo auth(TtsMode mode) {
        return new AuthInfo("no offline licence");
    }

    /** Starts the engine; 0 when it is starting. */
    public int initTts(TtsMode mode) {
        if (context == null) {
            return ERROR_NOT_READY;
        }
        ready = false;
        failed = false;
        tts = new TextToSpeech(context, status -> {
            ready = status == TextToSpeech.SUCCESS;
            failed = !ready;
            if (ready) {
                tts.setSpeechRate(level(PARAM_SPEED) / 5f);
                tts.setPitch(level(PARAM_PITCH) / 5f);
            }
            List<String> texts = new ArrayList<>(pending);
            pending.clear();
            for (String text : texts) {
                if (ready) {
                    speak(text);
                } else if (listener != null) {
                    listener.onError(String.valueOf(nextId++), new SpeechError(status, "speech engine failed"));
                }
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String id) {
                if (listener != null) {
                    listener.onSynthesizeStart(id);
                    listener.onSpeechStart(id);
                }
            }

            @Override
            public void onDone(String id) {
                if (listener != null) {
                    listener.onSynthesizeFinish(id);
                    listener.onSpeechFinish(id);
                }
            }

            @Override
            public void onError(String id) {
                if (listener != null) {
                    listener.onError(id, new SpeechError(TextToSpeech.ERROR, "speech failed"));
                }
            }
        });
        return 0;
    }

    /** Speaks the text after those before it, once the engine is up; 0 when queued. */
    public int speak(String text) {
        if (tts == null || failed) {
            return ERROR_NOT_READY;
        }
        if (!ready) {
            pending.add(text);
            return 0;
        }
        Bundle bundle = new Bundle();
        bundle.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, Math.min(1f, level(PARAM_VOLUME) / 15f));
        int result = tts.speak(text, TextToSpeech.QUEUE_ADD, bundle, String.valueOf(nextId++));
        return result == TextToSpeech.SUCCESS ? 0 : result;
    }

    public int stop() {
        return tts == null ? 0 : tts.stop();
    }

    public int release() {
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
        ready = false;
        pending.clear();
        return 0;
    }

    /** A 0 to 15 param, 5 when unset or not a number. */
    private int level(String key) {
        try {
            return Math.max(0, Math.min(15, Integer.parseInt(params.get(key))));
        } catch (NumberFormatException e) {
            return 5;
        }
    }
}
