/*
 * Touch listener for MoreRegisterAty that hides the soft keyboard when a finger goes down, but
 * only if some view holds focus and has a window token. It consumes every touch by returning true.
 */
package com.sylarex.newthinker.loginandregister;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardOnTouchListener implements View.OnTouchListener {
    final MoreRegisterAty activity;

    HideKeyboardOnTouchListener(MoreRegisterAty moreregisteraty) {
        activity = moreregisteraty;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        activity.inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
        if (motionevent.getAction() == MotionEvent.ACTION_DOWN && activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
            activity.inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 2);
        }
        return true;
    }
}
