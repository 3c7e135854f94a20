package com.sylarex.newthinker.adapter.wheel;

import android.content.Context;
import android.view.Gravity;

/**
 * Items of a wheel as text, right-aligned.
 */
public class RightWheelAdapter extends TextWheelAdapter {
    public RightWheelAdapter(Context context) {
        super(context, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }
}
