/*
 * Stores the hour picked on the wheel into the activity's startHour as a short, parsing the item's
 * text as a decimal number, so a non-numeric item would throw NumberFormatException.
 */
package com.sylarex.newthinker.scene;

import com.wx.wheelview.widget.WheelView;

final class HourWheelListener implements WheelView.OnWheelItemSelectedListener {
    final TimeConditionSetActivity activity;

    HourWheelListener(TimeConditionSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position, Object item) {
        this.activity.startHour = Integer.valueOf((String)item).shortValue();
    }
}
