/*
 * Closes the fragment's progress dialog on the UI thread and clears the field, so the next
 * ShowProgressRunnable creates a new one. It does nothing when no dialog is showing.
 */
package com.sylarex.newthinker.jdplay.fragment;

final class DismissProgressRunnable implements Runnable {
    final JdPlayBaseFragment fragment;

    DismissProgressRunnable(JdPlayBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if(this.fragment.progressDialog != null && this.fragment.progressDialog.isShowing()) {
            this.fragment.progressDialog.dismiss();
            this.fragment.progressDialog = null;
        }

    }
}
