/*
 * Undoes a tint when run: it sets the TextView's text to white and clears the color filter on the
 * given background drawable; with a null background only the text changes.
 */
package com.sylarex.newthinker.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

final class TextColorResetRunnable implements Runnable {
    final TextView textView;
    final Drawable background;

    TextColorResetRunnable(TextView textView, Drawable background) {
        this.textView = textView;
        this.background = background;
    }

    @Override
    public void run() {
        textView.setTextColor(Color.WHITE);
        if (background != null) {
            background.clearColorFilter();
        }
    }
}
