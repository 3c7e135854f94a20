/*
 * Stand-in for the Baidu TTS SDK's authorization result. The offline engine's licence check is a
 * licence server's answer, so it always refuses here.
 */
package com.baidu.tts.auth;

public class AuthInfo {
    private final TtsError error;

    public AuthInfo(String detailMessage) {
        this.error = new TtsError(detailMessage);
    }

    public boolean isSuccess() {
        return false;
    }

    public TtsError getTtsError() {
        return error;
    }

    public static class TtsError {
        private final String detailMessage;

        TtsError(String detailMessage) {
            this.detailMessage = detailMessage;
        }

        public String getDetailMessage() {
            return detailMessage;
        }
    }
}
