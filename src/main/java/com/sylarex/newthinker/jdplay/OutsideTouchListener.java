/*
 * Touch handler that dismisses the playlist popup only when a touch is released above its
 * container.
 */
package com.sylarex.newthinker.jdplay;

import android.view.MotionEvent;
import android.view.View;

final class OutsideTouchListener implements View.OnTouchListener {
    final PlaylistPopupWindow popup;

    OutsideTouchListener(PlaylistPopupWindow popupWindow) {

        this.popup = popupWindow;
    }

    // Dismisses the popup when a touch is released above its content
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int top = popup.container.getTop();
        int y = (int) motionEvent.getY();
        // For example, with the container top at 400, releasing at y=250 dismisses the popup,
        // while y=500 does not. Presses and moves never dismiss it.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && y < top) {
            popup.dismiss();
        }
        // Every touch is consumed, including those that do not dismiss the popup.
        return true;
    }
}
