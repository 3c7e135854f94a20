/*
 * Touch handler for the AC temperature control. A press in the top half of the view selects
 * raising (tempMode 1) and a press in the bottom half selects lowering (tempMode 2), each with a
 * matching background. Any other touch action restores the normal background.
 */
package com.sylarex.newthinker.action.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.sylarex.newthinker.R;

final class AcTemperatureTouchListener implements View.OnTouchListener {
    final AddAirRemoteKeyFrg fragment;

    final View view;

    AcTemperatureTouchListener(AddAirRemoteKeyFrg addairremotekeyfrg, View view) {
        fragment = addairremotekeyfrg;
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int height = view.getHeight();
        int width = view.getWidth();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int xRate = (int) event.getX();
            int yRate = (int) event.getY();
            // Presses outside the view's own width and height change nothing. With height 200, y
            // 100 still selects up (100 <= 200 / 2) and y 101 selects down.
            if (xRate >= 0 && xRate <= width && yRate >= 0 && yRate <= height) {
                // Upper half raises the temperature, lower half lowers it
                if (yRate <= height / 2) {
                    fragment.tempMode = 1;
                    view.setBackgroundResource(R.drawable.irlib_ac_temperature_up_select);
                } else {
                    view.setBackgroundResource(R.drawable.irlib_ac_temperature_down_select);
                    fragment.tempMode = 2;
                }
            }
        } else {
            // Move, up and cancel all land here, so the highlight lasts only until the first event
            // after the press.
            view.setBackgroundResource(R.drawable.irlib_ac_temperature_normal);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling, such as
        // clicks, still runs.
        return false;
    }
}
