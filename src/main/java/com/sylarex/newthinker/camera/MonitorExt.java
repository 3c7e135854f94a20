/*
 * Draws the newest frame of one channel of a camera. attachCamera registers the view as the
 * camera's listener, and each receiveFrameData on that channel stores the bitmap and posts a
 * redraw. onDraw scales the stored bitmap into dest, either filling the view or fitting it
 * centred. deattachCamera unregisters the view and stops new frames; the other callbacks do
 * nothing.
 */
package com.sylarex.newthinker.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IRegisterIOTCListener;

/**
 * Shows the live frames of one channel of an attached camera, stretched to the view with fixXY or
 * kept in proportion and centred otherwise.
 */
public class MonitorExt extends View implements IRegisterIOTCListener {
    public boolean mEnableDither;
    private Camera camera;
    private int channel;
    /**
     * Written in the frame callback and read in onDraw. volatile makes the newest reference
     * visible across threads, and postInvalidate may be called from outside the UI thread.
     */
    private volatile Bitmap frame;
    private float maxZoom = 1f;
    private boolean fixXY;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect dest = new Rect();

    public MonitorExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachCamera(Camera camera, int channel) {
        this.camera = camera;
        this.channel = channel;
        camera.registerIOTCListener(this);
    }

    /**
     * frame is not cleared here, so a redraw after detaching still shows the last image.
     */
    public void deattachCamera() {
        if (camera != null) {
            camera.unregisterIOTCListener(this);
            camera = null;
        }
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setFixXY(boolean fixXY) {
        this.fixXY = fixXY;
    }

    public void enableDither(boolean dither) {
        mEnableDither = dither;
        paint.setDither(dither);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bmp = frame;
        // Nothing is drawn before the first frame arrives or after the bitmap is recycled.
        if (bmp == null || bmp.isRecycled()) {
            return;
        }
        if (fixXY) {
            dest.set(0, 0, getWidth(), getHeight());
        } else {
            // Takes the smaller ratio so the whole frame fits. For a 1080 × 1920 view and a 1280 ×
            // 720 frame, scale = 0.84375, w = 1080 and h = 607, so dest = (0, 656, 1080, 1263).
            float scale = Math.min((float) getWidth() / bmp.getWidth(), (float) getHeight() / bmp.getHeight());
            int w = (int) (bmp.getWidth() * scale);
            int h = (int) (bmp.getHeight() * scale);
            dest.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        }
        // A null source rectangle draws the whole bitmap into dest. The paint's filter flag
        // smooths the scaling.
        canvas.drawBitmap(bmp, null, dest, paint);
    }

    @Override
    public void receiveFrameData(Camera camera, int avChannel, Bitmap bmp) {
        // Frames from other channels are ignored. A null frame keeps the previous one on screen.
        if (avChannel == channel && bmp != null) {
            frame = bmp;
            postInvalidate();
        }
    }

    @Override
    public void receiveFrameDataForMediaCodec(Camera camera, int avChannel, byte[] buf, int length,
            int frameNo, byte[] frameInfo, boolean isIFrame, int codecId) {
    }

    @Override
    public void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate,
            int onlineNum, int frameCount, int incompleteFrameCount) {
    }

    @Override
    public void receiveSessionInfo(Camera camera, int resultCode) {
    }

    @Override
    public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
    }

    @Override
    public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
    }
}
