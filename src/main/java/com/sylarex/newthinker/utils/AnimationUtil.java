/*
 * Builds vertical slides measured in the view's own height. Hide moves a view from its place down
 * by one full height, and show moves it from there back. Both last 300 ms and report to the given
 * listener.
 */
package com.sylarex.newthinker.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slide animations of a control panel: out through its bottom edge, and back in.
 */
public class AnimationUtil {
    private static final long DURATION = 300;

    public static Animation createHideAnimation(Animation.AnimationListener listener) {
        return slide(0f, 1f, listener);
    }

    public static Animation createShowAnimation(Animation.AnimationListener listener) {
        return slide(1f, 0f, listener);
    }

    private static Animation slide(float fromY, float toY, Animation.AnimationListener listener) {
        // X stays at 0. A Y of 1f is one height of the animated view below its laid-out place.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, fromY,
                Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        animation.setAnimationListener(listener);
        return animation;
    }
}
