/*
 * Stores the second wheel's selected item as the screen's endMin, parsing the String item as an
 * int and narrowing it to short.
 */
package com.sylarex.newthinker.scene;

import com.wx.wheelview.widget.WheelView;

final class TimeConditionSecondWheelListener implements WheelView.OnWheelItemSelectedListener {
    final TimeConditionSetActivity activity;

    TimeConditionSecondWheelListener(TimeConditionSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position, Object o) {
        activity.endMin = Integer.valueOf((String) o).shortValue();
    }
}
