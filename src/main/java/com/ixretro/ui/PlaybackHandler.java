/*
 * Drives the player's control overlay on the looper of the thread that creates it, which is the
 * activity's own thread since the activity builds it in a field initializer. Message 1 copies the
 * player's position into the elapsed-time text and seek bar, then reposts itself through the same
 * handler every 500 ms. Message 2 ends that loop and slides the control bar down by its own height
 * over 300 ms, hiding it.
 */
package com.ixretro.ui;

import android.os.Handler;
import android.os.Message;

final class PlaybackHandler extends Handler {
    final RecordVideoListActivity activity;

    PlaybackHandler(RecordVideoListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch(msg.what) {
            case 1:
                activity.startTimeText.setText(RecordVideoListActivity.formatDuration(activity.mediaPlayer.getCurrentPosition()));
                activity.progressSeekBar.setProgress(activity.mediaPlayer.getCurrentPosition());
                activity.uiHandler.sendEmptyMessageDelayed(1, 500L);
                break;
            case 2:
                activity.controlsVisible = false;
                activity.uiHandler.removeMessages(1);
                activity.controlLayout.animate().setDuration(300L).translationY((float)activity.controlLayout.getHeight());
                break;
            default:
                return;
        }
    }
}
