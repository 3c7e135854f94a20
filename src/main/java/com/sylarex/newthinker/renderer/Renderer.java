package com.sylarex.newthinker.renderer;

import android.graphics.Canvas;

/**
 * Draws the voice button of a VoiceRippleView: the button of the given radius at the centre and
 * the ripple around it, whose radius follows the voice.
 */
public abstract class Renderer {

    public abstract void draw(Canvas canvas, int centerX, int centerY, int lagerCircleRadius,
                              int smallCircleRadius, int arcPadding);

    public abstract void setSize(int size);
}
