/*
 * checked alone decides where onDraw puts the thumb. setChecked changes it without telling the
 * listener, while a completed tap flips it and reports the new value. Nothing is drawn until
 * setThumbDrawableRes supplies a thumb.
 */
package com.sylarex.newthinker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * An on/off switch whose thumb sits left (off) or right (on); a tap slides it over and tells the
 * listener the new state.
 */
public class SwitchButton extends View {
    public interface OnSlideListener {
        void onSlide(boolean isOpen);
    }

    private boolean checked;
    private Drawable thumb;
    private OnSlideListener listener;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.listener = listener;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setThumbDrawableRes(int resId) {
        thumb = getResources().getDrawable(resId);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled switch returns false, so the touch passes on and the state stays.
        if (!isEnabled()) {
            return false;
        }
        // Only the lift counts; returning true for the other actions keeps the gesture here so
        // ACTION_UP arrives, and performClick lets click listeners and accessibility see the tap.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
            checked = !checked;
            invalidate();
            if (listener != null) {
                listener.onSlide(checked);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (thumb != null) {
            int size = getHeight();
            // The thumb is a square of the view height, e.g. a 120 by 50 view puts it at x 70 when
            // on and 0 when off.
            int left = checked ? getWidth() - size : 0;
            thumb.setBounds(left, 0, left + size, size);
            thumb.draw(canvas);
        }
    }
}
