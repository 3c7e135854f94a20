/*
 * Runnable that refreshes the mode list adapter, so that a changed currentMode shows up on the UI
 * thread.
 */
package com.sylarex.newthinker.jdplay;

final class NotifyModeAdapterRunnable implements Runnable {
    final JdPlaySettingModeActivity activity;

    NotifyModeAdapterRunnable(JdPlaySettingModeActivity jdPlaySettingModeActivity) {

        this.activity = jdPlaySettingModeActivity;
    }

    @Override
    public final void run() {
        activity.modeAdapter.notifyDataSetChanged();
    }
}
