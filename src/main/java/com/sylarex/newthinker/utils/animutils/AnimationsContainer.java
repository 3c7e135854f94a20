/*
 * create only stores a resource id and a rate; attachTo reads the array's drawable ids and returns
 * a FrameAnimation bound to one view. That animation posts itself on the view: each run shows one
 * frame, steps the index round and posts again after the delay, until stop or detachment ends the
 * chain.
 */
package com.sylarex.newthinker.utils.animutils;

import android.content.res.TypedArray;
import android.widget.ImageView;

/**
 * Frame animations: the drawables of an array resource, shown one after another on an ImageView
 * at a number of frames a second, over and over while the view is on screen.
 */
public final class AnimationsContainer {
    private final int framesResId;
    private final int framesPerSecond;

    private AnimationsContainer(int framesResId, int framesPerSecond) {
        this.framesResId = framesResId;
        this.framesPerSecond = framesPerSecond;
    }

    public static AnimationsContainer create(int framesResId, int framesPerSecond) {
        return new AnimationsContainer(framesResId, framesPerSecond);
    }

    public FrameAnimation attachTo(ImageView view) {
        // The array is read afresh on each attach, so one container can drive several views, each
        // with its own FrameAnimation.
        TypedArray array = view.getResources().obtainTypedArray(framesResId);
        int[] frames = new int[array.length()];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = array.getResourceId(i, 0);
        }
        array.recycle();
        // Integer division: 12 fps gives 83 ms, and a rate above 1000 gives 0 ms.
        return new FrameAnimation(view, frames, 1000 / framesPerSecond);
    }

    public static final class FrameAnimation implements Runnable {
        private final ImageView view;
        private final int[] frames;
        private final int delayMillis;
        private int index;
        private boolean running;

        FrameAnimation(ImageView view, int[] frames, int delayMillis) {
            this.view = view;
            this.frames = frames;
            this.delayMillis = delayMillis;
        }

        public void start() {
            // The flag stops a second start from posting a second chain that would double the
            // rate.
            if (!running && frames.length > 0) {
                running = true;
                view.post(this);
            }
        }

        public void stop() {
            running = false;
            view.removeCallbacks(this);
        }

        @Override
        public void run() {
            // Once detached the chain ends; start must be called again, and play resumes from the
            // kept index.
            if (!running || !view.isAttachedToWindow()) {
                running = false;
                return;
            }
            view.setImageResource(frames[index]);
            index = (index + 1) % frames.length;
            view.postDelayed(this, delayMillis);
        }
    }
}
