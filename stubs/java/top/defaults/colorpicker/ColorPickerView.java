/*
 * Stand-in for the colour picker view (subscribe(observer), setInitialColor(color)): a hue and
 * saturation wheel; touching it picks the colour under the finger and tells the observers, and
 * setting a colour moves the marker to it.
 */
package top.defaults.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a hue wheel with a white fade toward the centre and a ring marker at the current hue and
 * saturation. Each touch down, move or up picks an opaque colour with value fixed at 1 and passes
 * it to every subscriber with fromUser true, while setInitialColor and setColor report false. This
 * stub has no brightness or alpha control.
 */
public class ColorPickerView extends View {
    private static final int[] HUES = {Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN,
            Color.GREEN, Color.YELLOW, Color.RED};

    private final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint saturationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ColorObserver> observers = new ArrayList<>();
    private final float[] hsv = {0f, 0f, 1f};

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(4);
        markerPaint.setColor(Color.DKGRAY);
    }

    public void subscribe(ColorObserver observer) {
        observers.add(observer);
    }

    /** Sets the colour shown, as from the app. */
    public void setInitialColor(int color) {
        setColor(color, false);
    }

    public void setColor(int color) {
        setColor(color, false);
    }

    private void setColor(int color, boolean fromUser) {
        Color.colorToHSV(color, hsv);
        invalidate();
        for (ColorObserver observer : new ArrayList<>(observers)) {
            observer.onColor(color, fromUser);
        }
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f * 0.9f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float cx = w / 2f;
        float cy = h / 2f;
        huePaint.setShader(new SweepGradient(cx, cy, HUES, null));
        if (radius() > 0) {
            saturationPaint.setShader(new RadialGradient(cx, cy, radius(), Color.WHITE,
                    0x00FFFFFF, Shader.TileMode.CLAMP));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        canvas.drawCircle(cx, cy, r, huePaint);
        canvas.drawCircle(cx, cy, r, saturationPaint);
        double angle = Math.toRadians(-hsv[0]);
        float distance = hsv[1] * r;
        canvas.drawCircle(cx + (float) Math.cos(angle) * distance,
                cy + (float) Math.sin(angle) * distance, 12, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
                && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float r = radius();
        if (r <= 0) {
            return false;
        }
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        float hue = (float) Math.toDegrees(Math.atan2(-dy, dx));
        float saturation = Math.min(1f, (float) Math.hypot(dx, dy) / r);
        setColor(Color.HSVToColor(new float[]{hue < 0 ? hue + 360 : hue, saturation, 1f}), true);
        return true;
    }
}
