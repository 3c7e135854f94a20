/*
 * Handles the downloader's result messages on the thread whose Looper created it. Code 2 shows the
 * success text, auto-dismissing only if the owner allows, then calls the callback. Code 3 shows
 * the failure text with auto-dismiss off, and other codes are ignored.
 */
package com.sylarex.newthinker.utils;

import android.os.Handler;
import android.os.Message;

import com.sylarex.newthinker.R;

final class DownloadHandler extends Handler {
    final IrLibDownloader owner;

    DownloadHandler(IrLibDownloader owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                owner.progressTool.showSuccess(owner.context.getString(R.string.text_down_irlib_success),
                        owner.autoDismiss);
                if (owner.callback != null) {
                    owner.callback.onFinish();
                }
                break;
            case 3:
                owner.progressTool.showSuccess(owner.context.getString(R.string.text_down_irlib_fail),
                        false);
                break;
            default:
                break;
        }
    }
}
