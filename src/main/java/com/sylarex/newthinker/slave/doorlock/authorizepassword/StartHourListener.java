/*
 * Copies the start hour picked on a wheel into the SetRegularPasswordAty that owns it.
 */
package com.sylarex.newthinker.slave.doorlock.authorizepassword;

import com.wx.wheelview.widget.WheelView;

final class StartHourListener implements WheelView.OnWheelItemSelectedListener {

    final SetRegularPasswordAty activity;

    StartHourListener(SetRegularPasswordAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position, Object o) {
        // The item is parsed from its string form. The position argument is ignored. Text that is
        // not a number would throw NumberFormatException.
        activity.startHour = Integer.valueOf((String) o).shortValue();
    }
}
