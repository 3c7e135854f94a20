/*
 * Declares notifying a share result and quitting a shared home, each with its own success callback
 * and its own code-and-message failure callback on the view.
 */
package com.garrafen.support.jdplay.sdk;

public interface JdSmartShareContract {
    interface View {
        void onNotifyShareSuccess();

        void onNotifyShareFail(int code, String msg);

        void onQuitShareSuccess();

        void onQuitShareFail(int code, String msg);
    }

    interface Presenter {
        void notifyShareResult(String category, String c);

        void quitShareHome(String c);
    }
}
