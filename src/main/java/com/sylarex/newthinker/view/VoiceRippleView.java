package com.sylarex.newthinker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.sylarex.newthinker.callback.ConnectionCallback;
import com.sylarex.newthinker.enumdata.Rate;
import com.sylarex.newthinker.renderer.CircleProgressRenderer;
import com.sylarex.newthinker.renderer.Renderer;

/**
 * The voice button: an icon on a round button whose ripple grows with the voice volume while
 * recording and fades at the decay rate. A progress renderer shows the recording time and ends
 * the recording at its maximum.
 */
public class VoiceRippleView extends View implements CircleProgressRenderer.RecordingCallback {
    private Renderer renderer;
    private ConnectionCallback recordingListener;
    private Drawable recordDrawable;
    private Drawable recordingDrawable;
    private int iconSize;
    private double backgroundRippleRatio = 1.2;
    private long sampleMillis = 100;
    private float decay = 0.8f;
    private float volumeFraction;
    private boolean recording;
    private long startTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            volumeFraction *= decay;
            if (renderer instanceof CircleProgressRenderer) {
                ((CircleProgressRenderer) renderer).setProgress((int) (SystemClock.uptimeMillis() - startTime));
            }
            invalidate();
            postDelayed(this, sampleMillis);
        }
    };

    public VoiceRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
        if (renderer instanceof CircleProgressRenderer) {
            ((CircleProgressRenderer) renderer).setCallback(this);
        }
        invalidate();
    }

    public void setRecordingListener(ConnectionCallback listener) {
        this.recordingListener = listener;
    }

    public void setRippleSampleRate(Rate rate) {
        sampleMillis = rate == Rate.HIGH ? 50 : 100;
    }

    public void setRippleDecayRate(Rate rate) {
        decay = rate == Rate.HIGH ? 0.6f : 0.9f;
    }

    public void setBackgroundRippleRatio(double ratio) {
        this.backgroundRippleRatio = ratio;
    }

    public void setRecordDrawable(Drawable record, Drawable recording) {
        this.recordDrawable = record;
        this.recordingDrawable = recording;
        invalidate();
    }

    /** Icon size in dp. */
    public void setIconSize(int dp) {
        this.iconSize = (int) (dp * getResources().getDisplayMetrics().density);
        invalidate();
    }

    public boolean isRecording() {
        return recording;
    }

    public void startRecording() {
        recording = true;
        startTime = SystemClock.uptimeMillis();
        volumeFraction = 0;
        if (recordingListener != null) {
            recordingListener.onRecordingStarted();
        }
        post(tick);
    }

    @Override
    public void stopRecording() {
        recording = false;
        volumeFraction = 0;
        removeCallbacks(tick);
        if (renderer instanceof CircleProgressRenderer) {
            ((CircleProgressRenderer) renderer).setProgress(0);
        }
        if (recordingListener != null) {
            recordingListener.onRecordingStopped();
        }
        invalidate();
    }

    /** A volume of 0 to 100 from the recogniser; louder is clamped. */
    public void setVolume(int volume) {
        volumeFraction = Math.max(volumeFraction, Math.min(1f, volume / 100f));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (renderer != null) {
            renderer.setSize(Math.min(w, h));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int cx = getWidth() / 2, cy = getHeight() / 2;
        int button = (int) (Math.min(cx, cy) / backgroundRippleRatio);
        int ripple = (int) (button * (1 + (backgroundRippleRatio - 1) * volumeFraction));
        if (renderer != null) {
            renderer.draw(canvas, cx, cy, button, ripple, button / 10);
        }
        Drawable icon = recording && recordingDrawable != null ? recordingDrawable : recordDrawable;
        if (icon != null) {
            int half = (iconSize > 0 ? iconSize : button) / 2;
            icon.setBounds(cx - half, cy - half, cx + half, cy + half);
            icon.draw(canvas);
        }
    }
}
