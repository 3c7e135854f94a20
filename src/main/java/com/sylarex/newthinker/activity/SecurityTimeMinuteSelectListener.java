/*
 * Wheel callback that parses the selected item, a numeric String, into activity.minute as a short.
 * SecurityTimeSetRightListener later adds it to the hour times 60 when saving.
 */
package com.sylarex.newthinker.activity;

import com.wx.wheelview.widget.WheelView;

/**
 *
 * 刷新分钟
 *
 */
final class SecurityTimeMinuteSelectListener implements WheelView.OnWheelItemSelectedListener {

    final SecurityTimeSetActivity activity;

    SecurityTimeMinuteSelectListener(SecurityTimeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int i, Object obj) {

        activity.minute = Integer.valueOf((String) obj).shortValue();
    }
}
