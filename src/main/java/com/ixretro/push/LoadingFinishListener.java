/*
 * Receives the countdown view's finish event for InCallActivity and does nothing with it.
 */
package com.ixretro.push;

import com.sylarex.newthinker.view.CountDownView;

final class LoadingFinishListener implements CountDownView.OnLoadingFinishListener {
    final InCallActivity activity;

    LoadingFinishListener(InCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void finish() {
    }
}
