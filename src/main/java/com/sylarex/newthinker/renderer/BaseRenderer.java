package com.sylarex.newthinker.renderer;

import android.graphics.Canvas;

import android.graphics.Paint;

/**
 * The plain look: the ripple (dot paint) behind, the button edge (border paint) and the button
 * face (large-circle paint) inset by the arc padding.
 */
public class BaseRenderer extends Renderer {
    protected final Paint borderPaint;
    protected final Paint dotPaint;
    protected final Paint lagerCirclePaint;
    protected int size;

    public BaseRenderer(Paint borderPaint, Paint dotPaint, Paint lagerCirclePaint) {
        this.borderPaint = borderPaint;
        this.dotPaint = dotPaint;
        this.lagerCirclePaint = lagerCirclePaint;
    }

    @Override
    public void draw(Canvas canvas, int centerX, int centerY, int lagerCircleRadius,
                     int smallCircleRadius, int arcPadding) {
        canvas.drawCircle(centerX, centerY, smallCircleRadius, dotPaint);
        canvas.drawCircle(centerX, centerY, lagerCircleRadius, borderPaint);
        canvas.drawCircle(centerX, centerY, lagerCircleRadius - arcPadding, lagerCirclePaint);
    }

    @Override
    public void setSize(int size) {
        this.size = size;
    }
}
