/*
 * Runnable that shows a given text as a toast on the property screen. It lets callers on other
 * threads post the toast.
 */
package com.sylarex.newthinker.jdplay;

import com.sylarex.newthinker.utils.ToastUtils;

final class ShowToastRunnable implements Runnable {
    final JdPlayPropertyActivity activity;
    final String str;

    ShowToastRunnable(JdPlayPropertyActivity jdPlayPropertyActivity, String str) {

        this.activity = jdPlayPropertyActivity;
        this.str = str;
    }

    @Override
    public final void run() {
        ToastUtils.show(activity.context, str);
    }
}
