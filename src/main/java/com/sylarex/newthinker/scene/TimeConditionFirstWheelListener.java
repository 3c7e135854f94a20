/*
 * Stores the first wheel's selected item as the screen's endHour, parsing the String item as an
 * int and narrowing it to short.
 */
package com.sylarex.newthinker.scene;

import com.wx.wheelview.widget.WheelView;

final class TimeConditionFirstWheelListener implements WheelView.OnWheelItemSelectedListener {
    final TimeConditionSetActivity activity;

    TimeConditionFirstWheelListener(TimeConditionSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position, Object o) {
        activity.endHour = Integer.valueOf((String) o).shortValue();
    }
}
