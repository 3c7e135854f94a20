/*
 * Posted by AnimationEndListener after the closing animation ends. It performs the popup's
 * immediate dismissal.
 */
package com.sylarex.newthinker.jdplay;

final class PostAnimationRunnable implements Runnable {
    final AnimationEndListener listener;

    PostAnimationRunnable(AnimationEndListener animationEndListener) {

        this.listener = animationEndListener;
    }

    @Override
    public final void run() {
        PlaylistPopupWindow.dismissImmediately(listener.popup);
    }
}
