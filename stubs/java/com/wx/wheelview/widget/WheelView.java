/*
 * Stand-in for the wheel picker library's WheelView: a list that shows wheelSize items, snaps an
 * item to its centre row, styles that item as selected and reports it to the listener. Items
 * come from the data list through the wheel adapter; with loop on, the items repeat endlessly.
 */
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends ListView {
    public enum Skin { Holo }

    /** Colours of the selected and the other items, and the selected item's text size in sp. */
    public static class WheelViewStyle {
        public int selectedTextColor = -1;
        public int textColor = -1;
        public float selectedTextSize = -1;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    /** How often a looping wheel repeats its data in the list. */
    private static final int LOOP_ROUNDS = 1000;

    private final int itemHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BaseWheelAdapter<T> wheelAdapter;
    private List<T> data = new ArrayList<>();
    private int wheelSize = 3;
    private boolean loop;
    private Skin skin;
    private WheelViewStyle style = new WheelViewStyle();
    private String extraText;
    private int extraTextColor;
    private float extraTextSize;
    private int extraMargin;
    private int current;
    private float normalTextSize = -1;
    private OnWheelItemSelectedListener<T> listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setSelector(android.R.color.transparent);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                if (state == SCROLL_STATE_IDLE) {
                    snap();
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                styleItems();
            }
        });
        super.setAdapter(new Rows());
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        wheelAdapter = adapter;
        refresh();
    }

    public void setWheelData(List<T> list) {
        data = list == null ? new ArrayList<T>() : list;
        if (current >= data.size()) {
            current = 0;
        }
        refresh();
    }

    /** The number of rows shown; the middle one holds the selected item. */
    public void setWheelSize(int size) {
        wheelSize = size % 2 == 0 ? size + 1 : size;
        requestLayout();
        refresh();
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        styleItems();
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        refresh();
    }

    /** A label drawn beside the selected item, with its colour, text size and margin in px. */
    public void setExtraText(String text, int textColor, int textSize, int margin) {
        extraText = text;
        extraTextColor = textColor;
        extraTextSize = textSize;
        extraMargin = margin;
        invalidate();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    /** Selects the item at this position of the data and scrolls it to the centre. */
    @Override
    public void setSelection(int position) {
        if (data.isEmpty()) {
            return;
        }
        position = Math.max(0, Math.min(position, data.size() - 1));
        super.setSelection(firstRowFor(position));
        select(position);
    }

    public Object getSelectionItem() {
        return data.isEmpty() ? null : data.get(current);
    }

    protected int getSelectedPosition() {
        return current;
    }

    /** Tells the listeners that the selected item moved from oldPosition to newPosition. */
    protected void onSelectionChanged(int oldPosition, int newPosition) {
        if (listener != null) {
            listener.onItemSelected(newPosition, data.get(newPosition));
        }
    }

    private void select(int position) {
        int old = current;
        current = position;
        styleItems();
        if (old != position) {
            onSelectionChanged(old, position);
        }
    }

    private void refresh() {
        if (wheelAdapter != null) {
            wheelAdapter.setData(data);
        }
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
        if (!data.isEmpty()) {
            super.setSelection(firstRowFor(current));
        }
    }

    /** Lines the rows up again and takes the one in the middle as selected. */
    private void snap() {
        if (getChildCount() == 0 || data.isEmpty()) {
            return;
        }
        int first = getFirstVisiblePosition();
        if (-getChildAt(0).getTop() > itemHeight / 2) {
            first++;
        }
        setSelectionFromTop(first, 0);
        int index = indexOf(first + wheelSize / 2);
        select(Math.max(0, Math.min(index, data.size() - 1)));
    }

    /** The first row shown when the item at this position of the data is in the middle. */
    private int firstRowFor(int position) {
        return loop ? data.size() * (LOOP_ROUNDS / 2) + position - wheelSize / 2 : position;
    }

    /** Row index of the list to data index, or -1 for the blank rows before and after the data. */
    private int indexOf(int row) {
        if (loop) {
            return row % data.size();
        }
        int index = row - wheelSize / 2;
        return index >= 0 && index < data.size() ? index : -1;
    }

    private void styleItems() {
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            styleText(getChildAt(i), indexOf(first + i) == current);
        }
    }

    private void styleText(View view, boolean selected) {
        TextView text = findText(view);
        if (text == null) {
            return;
        }
        if (normalTextSize < 0) {
            normalTextSize = text.getTextSize();
        }
        int color = selected ? style.selectedTextColor : style.textColor;
        if (color != -1) {
            text.setTextColor(color);
        }
        if (style.selectedTextSize > 0) {
            if (selected) {
                text.setTextSize(style.selectedTextSize);
            } else {
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
            }
        }
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView text = findText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(itemHeight * wheelSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int top = itemHeight * (wheelSize / 2);
        if (skin == Skin.Holo) {
            paint.setColor(Color.parseColor("#83cde6"));
            paint.setStrokeWidth(2);
            canvas.drawLine(0, top, getWidth(), top, paint);
            canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, paint);
        }
        if (extraText != null) {
            paint.setColor(extraTextColor);
            paint.setTextSize(extraTextSize);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float baseline = top + itemHeight / 2f - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(extraText, getWidth() / 2f + extraMargin, baseline, paint);
        }
    }

    /** The list's rows: blank rows around the data, or the data over and over when looping. */
    private final class Rows extends BaseAdapter {
        @Override
        public int getCount() {
            if (data.isEmpty() || wheelAdapter == null) {
                return 0;
            }
            return loop ? data.size() * LOOP_ROUNDS : data.size() + wheelSize / 2 * 2;
        }

        @Override
        public Object getItem(int row) {
            int index = indexOf(row);
            return index < 0 ? null : data.get(index);
        }

        @Override
        public long getItemId(int row) {
            return row;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int row) {
            return indexOf(row) < 0 ? 0 : 1;
        }

        @Override
        public View getView(int row, View convertView, ViewGroup parent) {
            int index = indexOf(row);
            View view = index < 0
                    ? (convertView != null ? convertView : new View(getContext()))
                    : wheelAdapter.bindView(index, convertView, parent);
            view.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            if (index >= 0) {
                styleText(view, index == current);
            }
            return view;
        }
    }
}
