package com.sylarex.newthinker.devinfo.detail;

import android.view.View;

/**
 * Shows a row of the detail page once the delay has passed.
 */
final class PostDelayedRunnable implements Runnable {
    final DetailBaseHelper helper;
    final View view;

    PostDelayedRunnable(DetailBaseHelper helper, View view) {
        this.helper = helper;
        this.view = view;
    }

    @Override
    public final void run() {
        view.setVisibility(View.VISIBLE);
    }
}
