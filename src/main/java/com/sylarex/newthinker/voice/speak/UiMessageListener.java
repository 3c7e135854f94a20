/*
 * Forwards listener events to a UI Handler. Synthesis progress goes as what 2 and playback
 * progress as what 1, each with the progress in arg1. Each log line goes as what 0 with the text
 * plus a newline in obj.
 */
package com.sylarex.newthinker.voice.speak;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 将回调消息转发到UI Handler
 */
public final class UiMessageListener extends MessageListener{

    private Handler uiHandler;

    public UiMessageListener(Handler uiHandler) {
        this.uiHandler = uiHandler;
    }

    @Override
    public final void onSynthesizeDataArrived(String utteranceId, byte[] audioData,
                                              int progress) {
        // Unlike logMessage, these two sends do not check for null, so uiHandler must be set
        // whenever progress callbacks can fire.
        uiHandler.sendMessage(uiHandler.obtainMessage(2, progress, 0));
    }

    @Override
    public final void onSpeechProgressChanged(String utteranceId, int progress) {
        uiHandler.sendMessage(uiHandler.obtainMessage(1, progress, 0));
    }

    @Override
    protected final void logMessage(String message, boolean isError) {
        super.logMessage(message, isError);
        if (uiHandler != null) {
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = message+"\n";
            uiHandler.sendMessage(msg);
            Log.i(TAG, message);
        }
    }

    private static final String TAG = "UiMessageListener";
}
