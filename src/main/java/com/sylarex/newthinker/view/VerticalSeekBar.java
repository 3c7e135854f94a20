/*
 * The plain SeekBar is laid out with width and height swapped and drawn on a canvas turned by -90
 * degrees, so its track runs bottom to top. Touches are turned into progress here from the y
 * position. The listener is also kept in a field, so onTouchEvent can call it directly.
 */
package com.sylarex.newthinker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A seek bar standing upright: the bottom is 0, the top the maximum.
 */
public class VerticalSeekBar extends SeekBar {
    private OnSeekBarChangeListener listener;

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured with the specs swapped and the result swapped back, so the parent gets a tall
        // box for a bar that measures itself as wide.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        listener = l;
        super.setOnSeekBarChangeListener(l);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The superclass gets the swapped sizes, so the track length it uses is the view height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Runs the swapped size handling again so the superclass places its drawables for the new
        // value.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // After the turn, the superclass's x axis points up the view; the shift by the height
        // brings its x 0 to the bottom edge.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getAction();
        // Start of tracking is reported once, before the first progress change.
        if (action == MotionEvent.ACTION_DOWN && listener != null) {
            listener.onStartTrackingTouch(this);
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
                || action == MotionEvent.ACTION_UP) {
            int height = getHeight() - getPaddingTop() - getPaddingBottom();
            // y is clamped to the track and measured from the top padding.
            float y = Math.max(0, Math.min(height, event.getY() - getPaddingTop()));
            // The top gives the maximum and the bottom 0, e.g. max 100, track 200 and y 50 give
            // 75; the Math.max guard avoids dividing by zero when the track has no height.
            int progress = getMax() - (int) (getMax() * y / Math.max(1, height));
            // The superclass has no listener while the progress is set, so the change is reported
            // only once, below, with fromUser true.
            super.setOnSeekBarChangeListener(null);
            super.setProgress(progress);
            super.setOnSeekBarChangeListener(listener);
            onSizeChanged(getWidth(), getHeight(), 0, 0);
            if (listener != null) {
                listener.onProgressChanged(this, progress, true);
            }
        }
        // Stop is reported after the final progress of the gesture has been sent.
        if (action == MotionEvent.ACTION_UP && listener != null) {
            listener.onStopTrackingTouch(this);
        }
        return true;
    }
}
