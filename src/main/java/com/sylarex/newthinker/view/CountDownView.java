/*
 * start builds a ValueAnimator that runs fraction from 1 to 0 over DURATION. Each update redraws
 * the view, and the end tells the listener. onDraw turns fraction into the arc's sweep and the
 * whole seconds left. A new start or detaching from the window cancels the running animator first,
 * with its listeners removed, so a cancelled run does not report a finish.
 */
package com.sylarex.newthinker.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * A ring that empties over ten seconds (the time a call rings) with the seconds left inside;
 * the listener hears when it is empty.
 */
public class CountDownView extends View {
    public interface OnLoadingFinishListener {
        void finish();
    }

    /**
     * Ten seconds in milliseconds; onDraw also uses it to turn fraction back into seconds.
     */
    private static final long DURATION = 10 * 1000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * 1 means a full ring, so before start the view shows a full ring and 10s.
     */
    private float fraction = 1f;
    private OnLoadingFinishListener listener;
    private ValueAnimator animator;

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadingFinishListener(OnLoadingFinishListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Drops any earlier run, so two animators never drive fraction at once.
        cancelAnimator();
        animator = ValueAnimator.ofFloat(1f, 0f).setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.finish();
                }
            }
        });
        animator.start();
    }

    private void cancelAnimator() {
        if (animator != null) {
            // Removed before cancel because cancel ends the animation and would call
            // onAnimationEnd, reporting a finish that did not happen.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a sixteenth of the shorter side, e.g. 160 px gives 10 px; the ring is
        // inset by it and the text is five times its size.
        float stroke = Math.min(getWidth(), getHeight()) / 16f;
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.WHITE);
        // Starts at -90 degrees, the top, and sweeps clockwise over 360 times fraction, e.g. 0.25
        // gives a 90 degree arc.
        canvas.drawArc(bounds, -90, 360 * fraction, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(stroke * 5);
        // ceil rounds up, so 9.2 s left shows 10s and 0s appears only at fraction 0.
        canvas.drawText((int) Math.ceil(fraction * DURATION / 1000) + "s", getWidth() / 2f,
                getHeight() / 2f + stroke * 2, paint);
    }
}
