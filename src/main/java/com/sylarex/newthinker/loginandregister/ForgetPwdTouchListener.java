/*
 * Hides the soft keyboard when a finger goes down on the attached view, storing the keyboard
 * service in the activity's shared field.
 */
package com.sylarex.newthinker.loginandregister;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ForgetPwdTouchListener implements View.OnTouchListener {
    final ForgetPWDAty forgetPwdAty;

    ForgetPwdTouchListener(ForgetPWDAty forgetPWDAty) {
        this.forgetPwdAty = forgetPWDAty;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The service is looked up again on every touch event and overwrites whatever the activity
        // field held.
        forgetPwdAty.inputMethodManager =
                (InputMethodManager) forgetPwdAty.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) { //获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            // Focus is null when no view has focus, and the token is null when the focused view is
            // not attached to a window; either case skips hiding.
            if (forgetPwdAty.getCurrentFocus() != null
                    && forgetPwdAty.getCurrentFocus().getWindowToken() != null) {
                forgetPwdAty.inputMethodManager.hideSoftInputFromWindow(forgetPwdAty.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // Returning true consumes every event, so the view's own touch handling never runs.
        return true;
    }
}
