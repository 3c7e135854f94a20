/*
 * Opens a modal progress dialog on the UI thread, with the two false arguments making it
 * non-indeterminate and not cancelable, unless the fragment already holds one.
 * DismissProgressRunnable closes it and resets the field.
 */
package com.sylarex.newthinker.jdplay.fragment;

import android.app.ProgressDialog;

final class ShowProgressRunnable implements Runnable {
    final JdPlayBaseFragment fragment;
    final String title;
    final String message;

    ShowProgressRunnable(JdPlayBaseFragment fragment, String title, String message) {
        this.fragment = fragment;
        this.title = title;
        this.message = message;
    }

    @Override
    public final void run() {
        if(this.fragment.progressDialog == null) {
            this.fragment.progressDialog = ProgressDialog.show(this.fragment.getActivity(), this.title, this.message, false, false);
        }

    }
}
