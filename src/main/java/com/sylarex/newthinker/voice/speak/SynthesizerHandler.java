/*
 * Runs on the worker thread's looper and carries out the two queued actions. It either initializes
 * the engine from the SynthesizerConfig in obj and reports the outcome, or releases the engine.
 */
package com.sylarex.newthinker.voice.speak;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在工作线程中处理初始化和释放
 */
final class SynthesizerHandler extends Handler {

    static final int ACTION_INITIALIZE = 0x01;
    static final int ACTION_RELEASE = 0x0b;

    final NonBlockSynthesizer synthesizer;

    SynthesizerHandler(NonBlockSynthesizer synthesizer, Looper looper) {
        super(looper);
        this.synthesizer = synthesizer;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case ACTION_INITIALIZE:
                SynthesizerConfig config = (SynthesizerConfig) msg.obj;
                // initialize has already sent its own status lines; this adds one summary line
                // with what 0.
                if (synthesizer.initialize(config)) {
                    synthesizer.reportStatus("NonBlockSyntherizer 初始化成功");
                } else {
                    synthesizer.reportStatus("合成引擎初始化失败, 请查看日志");
                }
                break;
            case ACTION_RELEASE:
                synthesizer.superRelease();
                // On API 18 and above, NonBlockSynthesizer.release has already called quitSafely,
                // so only older versions quit here.
                if (Build.VERSION.SDK_INT < 18) {
                    getLooper().quit();
                }
                break;
        }
    }
}
