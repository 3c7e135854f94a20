/*
 * Runs on the UI thread, posted there by SnapshotThread, and shows the snapshot-saved toast on
 * that thread's activity.
 */
package com.sylarex.newthinker.camera.utils;

import com.sylarex.newthinker.R;
import com.videogo.util.Utils;

final class SnapshotToastTask implements Runnable {
    final SnapshotThread snapshotThread;

    SnapshotToastTask(SnapshotThread snapshotThread) {
        this.snapshotThread = snapshotThread;
    }

    @Override
    public void run() {
        /**保存成功弹出提示框**/
        Utils.showToast(snapshotThread.activity, snapshotThread.activity.getString(R.string.tips_snapshot_ok));
    }
}
