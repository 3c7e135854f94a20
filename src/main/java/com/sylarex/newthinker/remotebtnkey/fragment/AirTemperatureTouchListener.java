/*
 * Touch handler for the temperature key of AirRemoteKeyFrg. On a press it records on the fragment
 * which half was touched and shows the matching highlight, and any other event restores the normal
 * background.
 */
package com.sylarex.newthinker.remotebtnkey.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.sylarex.newthinker.R;

final class AirTemperatureTouchListener implements View.OnTouchListener {
    final View view;
    final AirRemoteKeyFrg fragment;
    AirTemperatureTouchListener(AirRemoteKeyFrg fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }
    @Override
    public boolean onTouch (View v, MotionEvent me) {
        // The size is read again on every event, so the halves follow the view's current layout.
        int height = view.getHeight();
        int width = view.getWidth();
        if (me.getAction() == MotionEvent.ACTION_DOWN) {
            int moveX = (int) me.getX();
            int moveY = (int) me.getY();
            if (moveX >= 0 && moveX <= width && moveY >= 0 && moveY <= height) {
                // The upper half, with y up to height/2, sets tempMode 1 and the down-select
                // drawable. For example, with height 100, y 40 gives 1 and y 70 gives 2 with the
                // up-select drawable. A press outside the bounds changes nothing.
                if (moveY <= height / 2) {
                    fragment.tempMode = 1;
                    view.setBackgroundResource(R.drawable.irlib_ac_temperature_down_select);
                } else {
                    view.setBackgroundResource(R.drawable.irlib_ac_temperature_up_select);
                    fragment.tempMode = 2;
                }
            }
        } else {
            view.setBackgroundResource(R.drawable.ui_remote_key_up_down);
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs after this.
        return false;
    }
}
