/*
 * Shows the playlist popup at the bottom centre of the control activity's decor view, with no
 * offset.
 */
package com.sylarex.newthinker.jdplay;

import android.view.Gravity;

final class JdPlayShowPopupTask implements Runnable {

    final JdPlayControlCallback parent;

    JdPlayShowPopupTask(JdPlayControlCallback jdPlayControlCallback) {
        this.parent = jdPlayControlCallback;
    }

    @Override
    public void run() {
        parent.activity.playlistAdapter.showAtLocation(parent.activity.decorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
