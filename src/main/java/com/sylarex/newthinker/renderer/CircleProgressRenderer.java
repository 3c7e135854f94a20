/*
 * Draws a circular progress ring on top of what BaseRenderer draws: a light grey full-circle track
 * and a progress arc that sweeps from the top in proportion to progress over maxValue. Callers set
 * the width with setStrokeWidth and the value with setProgress before drawing. Once progress
 * reaches maxValue, draw reports it through the RecordingCallback given to setCallback.
 */
package com.sylarex.newthinker.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public final class CircleProgressRenderer extends BaseRenderer {
    // The Middle Arc bounds
    private RectF arcBounds;
    private Paint progressPaint;
    // Arc's StrokeWidth
    private int strokeWidth;
    // Progress , default : 0
    private double progress;
    //Callback
    private RecordingCallback callback;
    // MAX Limit
    private double maxValue;

    private Paint trackPaint;

    public CircleProgressRenderer(Paint borderPaint, Paint dotPaint, Paint lagerCirclePaint, Paint progressPaint, double maxValue) {
        super(borderPaint, dotPaint, lagerCirclePaint);
        this.progressPaint = progressPaint;
        this.maxValue = maxValue;
        this.progress = 0;
        arcBounds = new RectF();

        // The track keeps a fixed width of 20 and a light grey colour; setStrokeWidth changes only
        // the progress paint.
        trackPaint = new Paint();
        trackPaint.setColor(Color.parseColor("#EEEEEE"));
        trackPaint.setStrokeWidth(20);
        trackPaint.setAntiAlias(true);
        trackPaint.setStrokeCap(Paint.Cap.SQUARE);
        trackPaint.setStyle(Paint.Style.STROKE);
    }

    // Implement the callback mechanism
    public void setCallback(RecordingCallback callback) {
        this.callback = callback;
    }

    // Paint the PargressBar here
    @Override
    public void draw(Canvas canvas, int centerX, int centerY, int lagerCircleRadius, int smallCircleRadius, int arcPadding) {
        super.draw(canvas, centerX, centerY, lagerCircleRadius, smallCircleRadius, arcPadding);
        // Insets the bounds by half the stroke so the ring stays inside the large circle. For
        // example, centre 100, radius 80 and stroke 10 give bounds from 105 to 175... correction:
        // 25 to 175. strokeWidth is 0 until setStrokeWidth is called.
        arcBounds.set(centerX - lagerCircleRadius + strokeWidth / 2, centerY - lagerCircleRadius + strokeWidth / 2, centerX + lagerCircleRadius - strokeWidth / 2, centerY + lagerCircleRadius - strokeWidth / 2);
        canvas.drawArc(arcBounds, -90, 360, false, trackPaint);
        // The sweep is the share of maxValue in degrees, starting from the top. For example,
        // progress 30 of 120 draws 90 degrees. Drawing the track first keeps this arc on top of
        // it.
        canvas.drawArc(arcBounds, -90, (float) (progress / maxValue * 360), false, progressPaint);

        //When the Progress reach the maxValue stop the animation
        if (progress >= maxValue) {
            callback.stopRecording();
        }
    }

    @Override
    public void setSize(int size) {
        super.setSize(size);
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Only even widths are accepted, so strokeWidth / 2 in draw is exact; an odd width throws
     * IllegalArgumentException and leaves the current width unchanged.
     */
    public void setStrokeWidth(int strokeWidth) {
        if (strokeWidth % 2 == 0) {
            this.strokeWidth = strokeWidth;
            progressPaint.setStrokeWidth(strokeWidth);
        } else {
            throw new IllegalArgumentException("Stroke Width should be an even number!");
        }
    }

    //A callback to stop the animation
    public interface RecordingCallback {
        void stopRecording();
    }

}
