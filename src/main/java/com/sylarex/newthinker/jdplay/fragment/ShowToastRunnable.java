/*
 * Shows a short toast with the given text. JdPlayBaseFragment.showToast runs it through
 * runOnUiThread, so callers on other threads can use it.
 */
package com.sylarex.newthinker.jdplay.fragment;

import android.widget.Toast;

final class ShowToastRunnable implements Runnable {
    final JdPlayBaseFragment fragment;
    final String message;

    ShowToastRunnable(JdPlayBaseFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(this.fragment.getActivity(), this.message, Toast.LENGTH_SHORT).show();
    }
}
