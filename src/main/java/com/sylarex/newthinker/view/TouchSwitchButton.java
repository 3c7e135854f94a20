/*
 * Consumes every touch and, when the finger lifts, calls performClick and then the listener's
 * onSelected.
 */
package com.sylarex.newthinker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The answer and hang-up buttons of a call: a press chooses the action, which the listener
 * carries out.
 */
public class TouchSwitchButton extends ImageView {
    public interface OnActionSelectedListener {
        int onSelected();
    }

    private OnActionSelectedListener listener;

    public TouchSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectedListener(OnActionSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        // Runs after performClick, so a click listener set on the view acts before the selected
        // action.
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.onSelected();
        }
        // True for every event, so the lift reaches this view after the press.
        return true;
    }
}
