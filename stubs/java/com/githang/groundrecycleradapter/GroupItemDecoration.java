/*
 * Stand-in for the grouped adapter library's divider decoration: the group divider above each
 * group but the first, the title divider under each title row, the child divider between the
 * children of a group.
 */
package com.githang.groundrecycleradapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GroupItemDecoration extends RecyclerView.ItemDecoration {
    private final GroupRecyclerAdapter<?, ?, ?> adapter;
    private Drawable groupDivider;
    private Drawable titleDivider;
    private Drawable childDivider;

    public GroupItemDecoration(GroupRecyclerAdapter<?, ?, ?> adapter) {
        this.adapter = adapter;
    }

    public void setGroupDivider(Drawable divider) {
        groupDivider = divider;
    }

    public void setTitleDivider(Drawable divider) {
        titleDivider = divider;
    }

    public void setChildDivider(Drawable divider) {
        childDivider = divider;
    }

    /** The divider drawn above the row at this position, or null. */
    private Drawable dividerAbove(int position) {
        if (position <= 0 || position >= adapter.getItemCount()) {
            return null;
        }
        int[] row = adapter.rowAt(position);
        int[] previous = adapter.rowAt(position - 1);
        if (row[0] != previous[0]) {
            return groupDivider;
        }
        return previous[1] < 0 ? titleDivider : childDivider;
    }

    private static int height(Drawable divider) {
        return divider == null ? 0 : Math.max(0, divider.getIntrinsicHeight());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, height(dividerAbove(parent.getChildAdapterPosition(view))), 0, 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Drawable divider = dividerAbove(parent.getChildAdapterPosition(child));
            int height = height(divider);
            if (height > 0) {
                int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
                divider.setBounds(parent.getPaddingLeft(), bottom - height,
                        parent.getWidth() - parent.getPaddingRight(), bottom);
                divider.draw(canvas);
            }
        }
    }
}
