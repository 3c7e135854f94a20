package com.sylarex.newthinker.adapter.wheel;

import android.content.Context;
import android.view.Gravity;

/**
 * Items of a wheel as text, left-aligned.
 */
public class LeftWheelAdapter extends TextWheelAdapter {
    public LeftWheelAdapter(Context context) {
        super(context, Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }
}
