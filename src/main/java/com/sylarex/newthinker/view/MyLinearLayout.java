/*
 * Watches touches on their way to its children. On a mostly downward drag that starts near the
 * top, it places a popup obtained from a PopupProvider and claims the gesture. The popup is
 * fetched on the first release that starts near the top and is cached in mwindow, so setlistener
 * must be called before then. Any event that is not claimed closes a showing popup.
 */
package com.sylarex.newthinker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.sylarex.newthinker.callback.PopupProvider;
import com.sylarex.newthinker.widget.RoomEditPopuWondow;

public class MyLinearLayout extends LinearLayout {
    private PopupProvider listener;
    private RoomEditPopuWondow mwindow;
    /**
     * Raw screen coordinates of the last ACTION_DOWN. moveX and moveY hold the offset of the
     * latest ACTION_MOVE from this point and are reset on each down.
     */
    float startX = 0;
    float startY = 0;

    float moveX = 0;
    float moveY = 0;

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getRawX();
                startY = ev.getRawY();
                moveX = 0;
                moveY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float endX = ev.getRawX();
                float endY = ev.getRawY();
                moveX = endX - startX;
                moveY = endY - startY;
                break;
            case MotionEvent.ACTION_UP:

                // Only gestures that began within 200 px of the screen top qualify, and the offset
                // is taken from the last move, not the release. A drag from (300, 100) to (310,
                // 160) gives moveY 60 and moveX 10, so the popup is placed and the event
                // intercepted, provided the popup has entries.
                if (startY < 200) {
                    if (mwindow == null) {
                        mwindow = listener.getPopup();
                    }
                    if (moveY > 30 && moveY > moveX && mwindow.getsize()>0) {
                        mwindow.setLocation(this);
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        // Every event that is not intercepted reaches this, including down and move, so a showing
        // popup closes as soon as a new touch begins.
        if (mwindow != null && mwindow.isShowing()) {
            mwindow.dismiss();
        }
        return false;

    }

    public void setlistener(PopupProvider mListener) {
        this.listener = mListener;
    }
}
