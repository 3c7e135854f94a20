/*
 * Stand-in for the socket wheel's array adapter: one centred line of text for each array item.
 */
package com.wx.wheelview.socket.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.Arrays;
import java.util.List;

public class ArrayWheelAdapter<T> extends BaseWheelAdapter<T> {
    private final Context context;
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    public List<T> getItems() {
        return Arrays.asList(items);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(18);
        text.setTextColor(Color.DKGRAY);
        T item = items[position];
        text.setText(item == null ? "" : item.toString());
        return text;
    }
}
