/*
 * Confirm button of the PIN screen. It sets result code 1002 when mode is "isSetLockKey" and 1006
 * when mode is "isCloseLockKey", and sets no result for any other mode. It always finishes the
 * activity.
 */
package com.sylarex.newthinker.activity;

import android.view.View;

/**
 * 处理到设置界面确认按键点击事件
 */
final class SafeLockConfirmClickListener implements View.OnClickListener {

    final SafeLockActivity activity;

    SafeLockConfirmClickListener(SafeLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (activity.mode.equals("isSetLockKey")) {
            activity.setResult(1002);
        }
        if (activity.mode.equals("isCloseLockKey")) {
            activity.setResult(1006);
        }
        activity.finish();
    }


}
