package com.sylarex.newthinker.adapter.wheel;

import android.content.Context;
import android.view.Gravity;

/**
 * Items of a wheel as text, center-aligned.
 */
public class CenterWheelAdapter extends TextWheelAdapter {
    public CenterWheelAdapter(Context context) {
        super(context, Gravity.CENTER);
    }
}
