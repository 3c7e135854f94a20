/*
 * Declares a presenter that reads and sets LED brightness and night mode, and a view that gets the
 * read values, one success callback per setter, and a shared failure callback.
 */
package com.garrafen.support.jdplay.sdk;

/**
 * The device's LED brightness and night mode.
 */
public interface JdLedCtrlContract {
    interface View {
        void onLedBrigth(int value);

        void onLedNigthMode(boolean on);

        void onSetLedBrigthSuccess();

        void onSetLedNigthModeSuccess();

        void onOperationFail(int code, String msg);
    }

    interface Presenter {
        void queryLedBrigth();

        void queryLedMode();

        void setLedBrigth(int brigth);

        void openLedNigthMode(boolean isOpen);
    }
}
