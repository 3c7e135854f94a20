/*
 * Callback pair notified when recording starts and when it stops.
 */
package com.sylarex.newthinker.callback;

public interface ConnectionCallback {
    void onRecordingStarted();

    void onRecordingStopped();
}
