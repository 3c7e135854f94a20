/*
 * setProgress clamps the value and asks for a redraw; onDraw derives the stroke from the smaller
 * side on every draw, so the gauge scales with the view.
 */
package com.sylarex.newthinker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A 270-degree gauge: a grey track, the part up to the progress (0 to 100) in the finished
 * colour, and the value in the middle.
 */
public class ArcProgress extends View {
    private static final int MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;
    private int finishedStrokeColor = Color.GREEN;

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public void setFinishedStrokeColor(int color) {
        this.finishedStrokeColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A view 240 px on its smaller side gets a 20 px stroke; insetting by a whole stroke keeps
        // the thick line inside the bounds.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        // 135 degrees from three o'clock is lower left; sweeping 270 ends at lower right, leaving
        // the gap at the bottom.
        canvas.drawArc(bounds, 135, 270, false, paint);
        paint.setColor(finishedStrokeColor);
        // Progress 50 sweeps 135 degrees.
        canvas.drawArc(bounds, 135, 270f * progress / MAX, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(stroke * 3);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text uses the finished colour; the baseline is lowered by one stroke so the digits
        // sit near the centre.
        canvas.drawText(String.valueOf(progress), getWidth() / 2f, getHeight() / 2f + stroke, paint);
    }
}
