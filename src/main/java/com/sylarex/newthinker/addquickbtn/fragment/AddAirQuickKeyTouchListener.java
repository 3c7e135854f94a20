/*
 * Tracks which half of a temperature control is pressed. A press inside the view sets the owning
 * fragment's tempUp to 1 for the upper half or 2 for the lower half, and shows the matching
 * highlighted background. Any other touch action restores the normal background.
 */
package com.sylarex.newthinker.addquickbtn.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.sylarex.newthinker.R;

final class AddAirQuickKeyTouchListener implements View.OnTouchListener {
    final AddAirQuickKeyFrg owner;
    final View tempView;
    /**
     * temperature change
     */
    private int up = 1, down = 2;

    AddAirQuickKeyTouchListener(AddAirQuickKeyFrg owner, View tempView) {
        this.owner = owner;
        this.tempView = tempView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int height = tempView.getHeight();
        int width = tempView.getWidth();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX(); // horizontal direction
            int y = (int) event.getY(); // vertical direction
            // A press outside the view's bounds changes neither tempUp nor the background.
            if (x >= 0 && x <= width && y >= 0 && y <= height) { // determine whether the selection target
                // The split uses integer height / 2. For a height of 200, y = 100 still counts as
                // the upper half and y = 101 as the lower half.
                if (y <= ((height) / 2)) { // select the frame and increase the temperature
                    owner.tempUp = up;
                    tempView.setBackgroundResource(R.drawable.irlib_ac_temperature_up_select);

                } else// reduce the temperature
                {
                    tempView.setBackgroundResource(R.drawable.irlib_ac_temperature_down_select);
                    owner.tempUp = down;
                }
            }

        } else {// restore the normal background
            tempView.setBackgroundResource(R.drawable.irlib_ac_temperature_normal);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // receives it.
        return false;
    }

}
