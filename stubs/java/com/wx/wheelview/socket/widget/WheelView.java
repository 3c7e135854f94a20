/*
 * Stand-in for the socket screens' wheel picker (a second wheel API in the app): the same wheel
 * as com.wx.wheelview.widget.WheelView under the names these screens call, with a wheel
 * background and a foreground drawn over the current row, and scrolling that can be locked.
 */
package com.wx.wheelview.socket.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.wx.wheelview.socket.widget.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class WheelView extends com.wx.wheelview.widget.WheelView<Object> {
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private boolean canScroll = true;
    private Drawable foreground;
    private int visibleItems = 5;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWheelSize(visibleItems);
    }

    public void setViewAdapter(ArrayWheelAdapter adapter) {
        setWheelAdapter(adapter);
        setWheelData(adapter.getItems());
    }

    public void setCurrentItem(int index) {
        setSelection(index);
    }

    public int getCurrentItem() {
        return getSelectedPosition();
    }

    public void setCyclic(boolean cyclic) {
        setLoop(cyclic);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        setWheelSize(count);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /** With false the wheel ignores the finger and keeps its item. */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    public void setWheelForeground(int resource) {
        foreground = ContextCompat.getDrawable(getContext(), resource);
        invalidate();
    }

    @Override
    protected void onSelectionChanged(int oldPosition, int newPosition) {
        super.onSelectionChanged(oldPosition, newPosition);
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldPosition, newPosition);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return canScroll && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !canScroll || super.onTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (foreground != null) {
            int rowHeight = getHeight() / visibleItems;
            int top = rowHeight * (visibleItems / 2);
            foreground.setBounds(0, top, getWidth(), top + rowHeight);
            foreground.draw(canvas);
        }
    }
}
