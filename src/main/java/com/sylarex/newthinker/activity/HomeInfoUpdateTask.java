/*
 * Runnable that has the home info activity reload its background bitmap and does nothing else.
 */
package com.sylarex.newthinker.activity;

/**
 * 家庭背景图任务
 */
final class HomeInfoUpdateTask implements Runnable {
    private final HomeInfoActivity activity;

    HomeInfoUpdateTask(HomeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.loadBackgroundBitmap();
    }
}
