/*
 * Stand-in for the wheel library's item adapter, which the app's wheel adapters extend: it makes
 * the view of one wheel item from the wheel's data (mList, set by WheelView.setWheelData).
 */
package com.wx.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseWheelAdapter<T> {
    protected List<T> mList;

    public void setData(List<T> list) {
        mList = list;
    }

    /** The view of item position of mList; convertView is an earlier view to reuse, or null. */
    public abstract View bindView(int position, View convertView, ViewGroup parent);
}
