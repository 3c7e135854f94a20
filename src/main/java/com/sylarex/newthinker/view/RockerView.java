/*
 * onTouchEvent keeps the knob's offset from the centre, clamped to the ring radius, and reports
 * each press and move as a direction from directionOf. Release or cancel puts the knob back at the
 * centre and reports DIRECTION_CENTER, then onFinish. onDraw reads the same offset, so every touch
 * ends with invalidate.
 */
package com.sylarex.newthinker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A joystick for turning a camera: a ring with a knob the finger drags. While the knob is away
 * from the centre the listener hears its direction (in 8 sectors) on every move; releasing it
 * ends with onFinish.
 */
public class RockerView extends View {

    public enum Direction {
        DIRECTION_LEFT, DIRECTION_RIGHT, DIRECTION_UP, DIRECTION_DOWN,
        DIRECTION_UP_LEFT, DIRECTION_UP_RIGHT, DIRECTION_DOWN_LEFT, DIRECTION_DOWN_RIGHT,
        DIRECTION_CENTER
    }

    public enum DirectionMode {
        DIRECTION_8
    }

    public enum CallBackMode {
        CALL_BACK_MODE_MOVE
    }

    public interface OnShakeListener {
        void onBegin();

        void direction(Direction direction);

        void onFinish();
    }

    /**
     * Ordered by atan2 angle in screen coordinates, where y grows downward: 0 degrees is right, 90
     * down, 180 left and -90 up.
     */
    private static final Direction[] SECTORS = {Direction.DIRECTION_RIGHT, Direction.DIRECTION_DOWN_RIGHT,
            Direction.DIRECTION_DOWN, Direction.DIRECTION_DOWN_LEFT, Direction.DIRECTION_LEFT,
            Direction.DIRECTION_UP_LEFT, Direction.DIRECTION_UP, Direction.DIRECTION_UP_RIGHT};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnShakeListener listener;
    /**
     * Offset of the knob from the view centre, not an absolute position.
     */
    private float knobX, knobY;

    public RockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBackMode(CallBackMode mode) {
        // moves are always reported as they happen
    }

    public void setOnShakeListener(DirectionMode mode, OnShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The radius is half the shorter side, so the ring fits inside the view.
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        switch (event.getAction()) {
            // onBegin runs and then the code falls into the move case, so the press also reports
            // its first direction.
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onBegin();
                }
                // fall through: the press is the first move
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - cx, dy = event.getY() - cy;
                float distance = (float) Math.hypot(dx, dy);
                // Scales the vector back to the ring edge while keeping its angle, e.g. radius 100
                // and a drag to (150, 200), distance 250, becomes (60, 80).
                if (distance > radius) {
                    dx = dx * radius / distance;
                    dy = dy * radius / distance;
                }
                knobX = dx;
                knobY = dy;
                if (listener != null) {
                    listener.direction(directionOf(dx, dy, radius));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                knobX = knobY = 0;
                if (listener != null) {
                    listener.direction(Direction.DIRECTION_CENTER);
                    listener.onFinish();
                }
                break;
            default:
                break;
        }
        invalidate();
        // True for every action, DOWN included, so the rest of the gesture keeps coming to this
        // view.
        return true;
    }

    static Direction directionOf(float dx, float dy, float radius) {
        // Dead zone: anything within a quarter of the radius counts as centre, e.g. 25 px at
        // radius 100.
        if (Math.hypot(dx, dy) < radius / 4) {
            return Direction.DIRECTION_CENTER;
        }
        double angle = Math.toDegrees(Math.atan2(dy, dx));
        // Adding 360 makes negative angles positive, 22.5 centres each 45 degree sector on its
        // direction, and the modulo keeps the index in 0 to 7; e.g. -90 gives 292.5 / 45 = 6.5, so
        // sector 6, DIRECTION_UP.
        int sector = (int) Math.floor(((angle + 360 + 22.5) % 360) / 45);
        return SECTORS[sector];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        paint.setColor(0x55FFFFFF);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.WHITE);
        // The knob is a third of the ring radius and is drawn at the clamped offset.
        canvas.drawCircle(cx + knobX, cy + knobY, radius / 3, paint);
    }
}
