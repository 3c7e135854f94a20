/*
 * Runnable that sets the LED mode switch to the given checked state. It is meant to be run on the
 * UI thread.
 */
package com.sylarex.newthinker.jdplay;

final class SetLedCheckedRunnable implements Runnable {
    final JdLedSetActivity activity;
    final boolean checked;

    SetLedCheckedRunnable(JdLedSetActivity jdLedSetActivity, boolean z) {

        this.activity = jdLedSetActivity;
        this.checked = z;
    }

    @Override
    public final void run() {
        activity.modeSwitch.setChecked(checked);
    }
}
