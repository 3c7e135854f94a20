/*
 * Runnable that, whenever it runs, asks the new-home activity to reload its selected picture.
 */
package com.sylarex.newthinker.activity;

/**
 *
 * 更新选中图片
 *
 */
final class AddNewHomeUpdateTask implements Runnable {

    final AddNewHomeActivity activity;

    AddNewHomeUpdateTask(AddNewHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.loadSelectedPic();
    }
}
