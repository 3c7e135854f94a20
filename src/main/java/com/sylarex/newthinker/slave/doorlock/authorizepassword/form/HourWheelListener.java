/*
 * Copies each number chosen on the hour wheel into the owning LimitedPasswordForm's hourOffset;
 * items must be numeric strings or parsing throws.
 */
package com.sylarex.newthinker.slave.doorlock.authorizepassword.form;

import com.wx.wheelview.widget.WheelView;

final class HourWheelListener implements WheelView.OnWheelItemSelectedListener {
    final LimitedPasswordForm owner;

    HourWheelListener(LimitedPasswordForm form) {
        owner = form;
    }

    @Override
    public void onItemSelected(int position, Object o) {
        owner.hourOffset = Integer.valueOf((String) o).shortValue();
    }
}
