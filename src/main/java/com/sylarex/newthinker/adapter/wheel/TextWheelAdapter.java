/*
 * Shows each wheel item's string in a TextView with 8dp padding and the gravity chosen by the
 * subclass.
 */
package com.sylarex.newthinker.adapter.wheel;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

/**
 * Items of a wheel as text, aligned by the given gravity.
 */
public abstract class TextWheelAdapter extends BaseWheelAdapter<String> {
    private final Context context;
    private final int gravity;

    TextWheelAdapter(Context context, int gravity) {
        this.context = context;
        this.gravity = gravity;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView; otherwise a new one is made.
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Converts 8dp to pixels for the screen; at density 2 this gives 16 pixels on each side.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());
        text.setPadding(pad, pad, pad, pad);
        text.setGravity(gravity);
        text.setText(mList.get(position));
        return text;
    }
}
