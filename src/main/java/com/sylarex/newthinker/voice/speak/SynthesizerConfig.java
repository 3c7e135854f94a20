package com.sylarex.newthinker.voice.speak;

import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

import java.util.Map;

/**
 * 合成引擎的初始化参数：应用的 id 和密钥、模式、合成参数和回调
 */
public class SynthesizerConfig {
    private final String appId;
    private final String apiKey;
    private final String secretKey;
    private final TtsMode mode;
    private final Map<String, String> params;
    private final SpeechSynthesizerListener listener;

    public SynthesizerConfig(String appId, String apiKey, String secretKey, TtsMode mode,
                             Map<String, String> params, SpeechSynthesizerListener listener) {
        this.appId = appId;
        this.apiKey = apiKey;
        this.secretKey = secretKey;
        this.mode = mode;
        this.params = params;
        this.listener = listener;
    }

    public String getAppId() {
        return appId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public TtsMode getMode() {
        return mode;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public SpeechSynthesizerListener getListener() {
        return listener;
    }
}
