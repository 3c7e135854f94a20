/*
 * Runnable that posts message 1 to the monitor page's hideHandler; the message is handled on that
 * handler's looper, not the caller's thread.
 */
package com.sylarex.newthinker.camera;

/**
 * 监视页面隐藏消息任务
 */
final class CameraLiveViewMessageTask implements Runnable {
    final CameraLiveViewActivity.ControlsHider holder;

    CameraLiveViewMessageTask(CameraLiveViewActivity.ControlsHider holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.hideHandler.obtainMessage(1).sendToTarget();
    }
}
