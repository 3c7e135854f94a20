/*
 * Wheel callback that parses the selected item, a numeric String, into activity.hour as a short.
 * SecurityTimeSetRightListener later multiplies it by 60 when saving.
 */
package com.sylarex.newthinker.activity;

import com.wx.wheelview.widget.WheelView;

/**
 *
 * 刷新小时
 *
 */
final class SecurityTimeHourSelectListener implements WheelView.OnWheelItemSelectedListener {

    final SecurityTimeSetActivity activity;

    SecurityTimeHourSelectListener(SecurityTimeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int i, Object obj) {

        activity.hour = Integer.valueOf((String) obj).shortValue();
    }
}
