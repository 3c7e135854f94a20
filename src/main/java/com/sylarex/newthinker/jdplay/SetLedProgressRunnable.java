/*
 * Runnable that moves the brightness seek bar to the given progress value. It is meant to be run
 * on the UI thread.
 */
package com.sylarex.newthinker.jdplay;

final class SetLedProgressRunnable implements Runnable {
    final JdLedSetActivity activity;
    final int progress;

    SetLedProgressRunnable(JdLedSetActivity jdLedSetActivity, int i) {

        this.activity = jdLedSetActivity;
        this.progress = i;
    }

    @Override
    public final void run() {
        activity.brightSeekBar.setProgress(progress);
    }
}
