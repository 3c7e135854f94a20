/*
 * Save button of the time picker. It returns the week byte and a time of hour * 60 + minute in a
 * bundle with result code 4, then finishes.
 */
package com.sylarex.newthinker.activity;

import android.content.Intent;
import android.os.Bundle;

import com.sylarex.newthinker.view.CommonToolbar;

/**
 *
 * 保存选定的自动布防/ 自动撤防时间
 *
 */
final class SecurityTimeSetRightListener implements CommonToolbar.RightListener {

    final SecurityTimeSetActivity activity;

    SecurityTimeSetRightListener(SecurityTimeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void rightClick() {

        Bundle bundle = new Bundle();
        bundle.putByte("week", activity.week);
        // For example, 7:30 is sent as 7 * 60 + 30 = 450.
        bundle.putInt("time", activity.hour * 60 + activity.minute);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        activity.setResult(4, intent);
        activity.finish();
    }

}
