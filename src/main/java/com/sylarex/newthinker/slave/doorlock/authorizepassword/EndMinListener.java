/*
 * Copies the end minute picked on a wheel into the SetRegularPasswordAty that owns it.
 */
package com.sylarex.newthinker.slave.doorlock.authorizepassword;

import com.wx.wheelview.widget.WheelView;

final class EndMinListener implements WheelView.OnWheelItemSelectedListener {

    final SetRegularPasswordAty activity;

    EndMinListener(SetRegularPasswordAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position, Object o) {
        // The item is parsed from its string form. The position argument is ignored. Text that is
        // not a number would throw NumberFormatException.
        activity.endMin = Integer.valueOf((String) o).shortValue();
    }
}
