/*
 * Watches the playlist popup's closing animation. When the animation ends, it posts a
 * PostAnimationRunnable that dismisses the popup at once.
 */
package com.sylarex.newthinker.jdplay;

import android.os.Handler;
import android.view.animation.Animation;

final class AnimationEndListener implements Animation.AnimationListener {
    final PlaylistPopupWindow popup;

    AnimationEndListener(PlaylistPopupWindow popupWindow) {

        this.popup = popupWindow;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Posting to a new Handler runs the dismissal on a later pass of the current thread's
        // looper, after this callback returns.
        new Handler().post(new PostAnimationRunnable(this));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
