/*
 * Backspace for the PIN entry: it removes the last digit from activity.inputBuffer and resets the
 * matching dot image.
 */
package com.sylarex.newthinker.activity;

import android.view.View;
import android.widget.ImageView;

import com.sylarex.newthinker.R;

/**
 * 删除一位PIN码
 */
final class SafeLockDeleteClickListener implements View.OnClickListener {

    final SafeLockActivity activity;

    SafeLockDeleteClickListener(SafeLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.inputBuffer.length() == 0) {
            return;
        }
        activity.inputBuffer.deleteCharAt(activity.inputBuffer.length() - 1);
        // After deletion, the new length is the index of the removed digit; going from 3 digits to
        // 2 resets pinImages index 2.
        activity.pinImages.get(activity.inputBuffer.length()).setBackgroundResource(R.drawable.sence_yuanquan_normal);
    }
}
