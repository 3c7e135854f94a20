/*
 * Copies the minute chosen on the wheel into the activity's startMin as a short, parsed from the
 * item's text, so items must be numeric strings or Integer.valueOf throws.
 */
package com.sylarex.newthinker.scene;

import com.wx.wheelview.widget.WheelView;

final class MinuteWheelListener implements WheelView.OnWheelItemSelectedListener {
    final TimeConditionSetActivity activity;

    MinuteWheelListener(TimeConditionSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position, Object item) {
        this.activity.startMin = Integer.valueOf((String)item).shortValue();
    }
}
