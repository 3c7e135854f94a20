/*
 * Wraps a single SDK SpeechSynthesizer. The constructor claims a process-wide slot, initialize
 * configures and starts the engine from a SynthesizerConfig, speak and stop pass straight through
 * to it, and release frees the engine and the slot. Each status line is logged and, when a Handler
 * was given, also sent to that Handler with the text plus a newline in obj. The order is
 * initialize, then speak or stop, then release.
 */
package com.sylarex.newthinker.voice.speak;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;

import java.util.Map;

/**
 * 合成的公共基类，不包含队列
 */
public class BaseSynthesizer {

    /**
     * The flag is static, so it guards across all instances. It is set in the constructor and
     * cleared only in release, so constructing a second instance before release throws.
     */
    private static volatile boolean instanceExists = false;

    private boolean enabled = true;

    // 合成和播放的实例，要求全局唯一
    protected SpeechSynthesizer synthesizer;
    protected Context context;
    protected Handler handler;

    protected BaseSynthesizer(Context context, Handler handler) {
        if (instanceExists) {
            throw new RuntimeException("MySynthesizer 类里面 SpeechSynthesizer还未释放，请勿新建一个新类");
        }
        this.context = context;
        this.handler = handler;
        instanceExists = true;
    }

    /**
     * 初始化config的初始化方法.
     */
    protected final boolean initialize(SynthesizerConfig config) {
        sendStatus(0, "初始化开始");
        TtsMode ttsMode = config.getMode();
        // In MIX mode the offline authorization is checked first. A failure there returns false
        // before any params are set or initTts runs; other modes skip this check.
        boolean isMix = ttsMode.equals(TtsMode.MIX);

        synthesizer = SpeechSynthesizer.getInstance();
        synthesizer.setContext(context);
        synthesizer.setSpeechSynthesizerListener(config.getListener());
        synthesizer.setAppId(config.getAppId());
        synthesizer.setApiKey(config.getApiKey(), config.getSecretKey());
        if (isMix) {
            // 检查离线授权文件是否存在
            AuthInfo authInfo = synthesizer.auth(config.getMode());
            if (authInfo.isSuccess()) {
                sendStatus(0, "验证通过，离线正式授权文件存在。" );
            } else {
                sendStatus(0, "鉴权失败 =" + authInfo.getTtsError().getDetailMessage());
                return false;
            }
        }
        // A null map is skipped. Each entry goes to setParam before initTts, so the parameters are
        // in place when the engine starts.
        Map<String, String> params = config.getParams();
        if(params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {  //需要设置的各种参数
                synthesizer.setParam(e.getKey(), e.getValue());
            }
        }

        // 初始化tts
        int result = synthesizer.initTts(config.getMode());
        // initTts returns 0 on success. Any other code is reported with what 0 and returns false,
        // while success is reported with what 2.
        if (result != 0) { // 判断是否初始化成功
            sendStatus(0, "【error】initTts 初始化失败 + errorCode：" + result);
            return false;
        } else {
            sendStatus(2, "合成引擎初始化成功");
        }
        return true;
    }

    /**
     * 合成并播放一段文本
     * @param text 需要播放的文本
     * @return SDK返回的结果码
     */
    public final int speak(String text) {
        Log.i("NonBlockSyntherizer", "speak text:" + text);
        // synthesizer is null until initialize has run and again after release, so speak and stop
        // need the engine to be initialized.
        int result = synthesizer.speak(text);
        return result;
    }

    /**
     * 停止播放
     */
    public final int stop() {
        return synthesizer.stop();
    }

    /**
     * 释放资源
     */
    public void release() {
        // Playback is stopped before the engine is freed. Then the field is nulled and the static
        // flag cleared, so a new instance may be constructed.
        synthesizer.stop();
        synthesizer.release();
        synthesizer = null;
        instanceExists = false;
    }

    // =================================== 以下是打印日志的工具方法===========================================
    protected final void reportStatus(String msg) {
        sendStatus(0, msg);
    }

    private void sendStatus(int what, String msg) {
        Log.i("NonBlockSyntherizer", msg);
        if (handler == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = what;
        message.obj = msg + "\n";
        handler.sendMessage(message);
    }

}
