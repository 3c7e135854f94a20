/*
 * Runnable that posts message 1 to the holder's hideHandler; the message is handled on that
 * handler's looper, whichever thread runs this.
 */
package com.sylarex.newthinker.camera;

/**
 * 播放显示界面消息任务
 */
final class CameraLiveViewHDMessageTask implements Runnable {
    final CameraLiveViewHDActivity.ControlsHider holder;

    CameraLiveViewHDMessageTask(CameraLiveViewHDActivity.ControlsHider holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.hideHandler.obtainMessage(1).sendToTarget();
    }
}
