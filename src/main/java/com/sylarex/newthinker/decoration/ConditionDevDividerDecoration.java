/*
 * Draws 1-pixel dividers between rows of a RecyclerView backed by a ConditionDevInfo list, but
 * only between neighbouring rows with equal title fields, so no line separates two groups.
 * getItemOffsets reserves the pixel below every row that maps to a list entry, and onDraw fills
 * that strip in the theme line colour when the next entry has the same title.
 */
package com.sylarex.newthinker.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.been.ConditionDevInfo;

import java.util.List;

public final class ConditionDevDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Divider thickness in raw pixels, fixed at 1 by the constructor.
     */
    private int dividerHeight;

    private List<ConditionDevInfo> devices;

    private Paint dividerPaint = new Paint();

    public ConditionDevDividerDecoration(Context context, List<ConditionDevInfo> devices) {
        this.devices = devices;
        this.dividerHeight = 1;
        dividerPaint.setColor(context.getResources().getColor(R.color.theme_line_bg));
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

        // Rows whose position is past the end of the list get no extra space.
        if(devices == null || devices.isEmpty() || position > devices.size() - 1){
            return;
        }

        // Space is reserved below every in-range row, the last row of a group included, even
        // though onDraw only paints it between rows of the same group.
        outRect.bottom = dividerHeight;
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();

        // A single attached child has no neighbour, so nothing is drawn.
        if(childCount == 1){
            return;
        }

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int position = params.getViewLayoutPosition();
            if(devices == null || devices.isEmpty() || position > devices.size()-1 || position < 0){
                continue;
            }
            if(position < 0){
                continue;
            }

            // 只在同一分组的相邻项之间画分割线
            if(position+1 < devices.size() && devices.get(position).title.equals(devices.get(position+1).title)){
                // Painted into the strip getItemOffsets reserved right below the child, spanning
                // the padded width of the RecyclerView.
                c.drawRect(left, child.getBottom(),
                        right, child.getBottom()+dividerHeight, dividerPaint);
            }
        }
    }
}
