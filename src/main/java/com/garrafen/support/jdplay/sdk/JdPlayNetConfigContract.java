/*
 * Declares sending a Wi-Fi name and password for network setup. The view learns when a sound wave
 * starts (with a timeout) and ends, then gets a uuid or a failure.
 */
package com.garrafen.support.jdplay.sdk;

public interface JdPlayNetConfigContract {
    interface View {
        void onSoundWaveStart(int timeout);

        void onSoundWaveEnd();

        void onNetConfigSuccess(String uuid);

        void onNetConfigFail(int code, String msg);
    }

    interface Presenter {
        void sendNetConfig(String wifiName, String wifiPwd);

        void destroy();
    }
}
