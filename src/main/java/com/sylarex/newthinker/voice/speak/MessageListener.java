/*
 * Implements the SDK synthesizer callbacks by turning start, finish and error events into log
 * lines tagged with the utterance id. The data-arrived and progress callbacks do nothing here. All
 * logging runs through logMessage, so a subclass can override it to send the same text elsewhere,
 * as UiMessageListener does.
 */
package com.sylarex.newthinker.voice.speak;

import android.util.Log;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;

/**
 * 各种回调监听，只列举主要代表的几个
 */
public class MessageListener implements SpeechSynthesizerListener {

    @Override
    public void onSynthesizeStart(String utteranceId) {
        logMessage("准备开始合成,序列号:" + utteranceId, false);
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] audioData,
                                        int progress) {
        // 合成数据和进度，在发音之前回调

    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
        logMessage("合成结束回调, 序列号:" + utteranceId , false);
    }

    @Override
    public void onSpeechStart(String utteranceId) {
        logMessage("播放开始回调, 序列号:" + utteranceId, false);
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
        // 此回调表示当前正在播放到的位置
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
        logMessage("播放结束回调, 序列号:" + utteranceId, false);
    }

    @Override
    public void onError(String utteranceId, SpeechError error) {
        // This is the only call with isError true, so only errors are logged at error level, with
        // the description, code and utterance id.
        logMessage("错误发生："+error.description+   "，错误编码："+error.code+"，序列号:"+utteranceId,true);
    }

    // 下面是工具方法

    /**
     * 打印一段日志
     *
     * @param message 需要打印的文本
     * @param isError 是否是错误信息。如果是错误的话，以error级别输出
     */
    protected void logMessage(String message, boolean isError) {
        if (isError) {
            Log.e(TAG, message);
        } else {
            Log.i(TAG, message);
        }
    }

    private static final String TAG = "MessageListener";
}
