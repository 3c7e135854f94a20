/*
 * Hides the soft keyboard when the attached view is touched, using the window token of whichever
 * view in AddCameraDeviceActivity currently has focus.
 */
package com.sylarex.newthinker.config;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardTouchListener
    implements View.OnTouchListener
{

    private InputMethodManager inputMethodManager;
    final AddCameraDeviceActivity activity;

    HideKeyboardTouchListener(AddCameraDeviceActivity addcameradeviceactivity)
    {
        activity = addcameradeviceactivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        inputMethodManager = (InputMethodManager)activity.getSystemService("input_method");
        // Only ACTION_DOWN acts, once per gesture. With no focused view or no window token there
        // is nothing to hide from.
        if (motionevent.getAction() == MotionEvent.ACTION_DOWN && activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null)
        {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 2);
        }
        // Returning true consumes every touch event, including moves and ups, so the view's own
        // touch handling does not run.
        return true;
    }
}
