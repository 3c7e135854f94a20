/*
 * Runnable that shows the "no update available" toast on the property screen. It is meant to be
 * run on the UI thread.
 */
package com.sylarex.newthinker.jdplay;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.utils.ToastUtils;

final class NoUpdateToastRunnable implements Runnable {
    final JdPlayPropertyActivity activity;

    NoUpdateToastRunnable(JdPlayPropertyActivity jdPlayPropertyActivity) {

        this.activity = jdPlayPropertyActivity;
    }

    @Override
    public final void run() {
        ToastUtils.show(activity.context, R.string.text_no_update_avalible);
    }
}
