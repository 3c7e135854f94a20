package com.sylarex.newthinker.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylarex.newthinker.utils.DensityUtil;

/**
 * An {@link RecyclerView.ItemDecoration} that draws a {@link GradientDrawable} as a divider
 * between items. This class can be used for horizontally and vertically oriented lists
 * as well as for grids.
 */
public final class DrawableDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * 分割线
     */
    private Drawable divider;
    /**
     * 水平、垂直或网格(3)
     */
    private int orientation = -1;
    /**
     * 分割线的尺寸
     */
    private float dividerSize = 0;
    /**
     * 颜色,0(透明)表示不设置颜色
     */
    private int color = 0;
    /**
     * 内缩距离
     */
    private int inset;
    /**
     * 上下文
     */
    private Context context;
    /**
     * The bounds of an item
     */
    private Rect decoratedBounds = new Rect();

    /**
     * 不自定义颜色的构造方法
     *
     * @param context
     */
    public DrawableDividerDecoration(Context context) {
        this.context = context;
        // Used as raw pixels with no dp conversion, so the line is 2 px on every screen. No color
        // is applied in this case.
        dividerSize = 2;
    }

    /**
     * 自定义颜色的构造方法
     *
     * @param context
     * @param dp
     * @param color
     */
    public DrawableDividerDecoration(Context context, float dp, int color) {
        this.context = context;
        // Converted once here. resolveOrientation then truncates to int, so 0.5 dp at density 3
        // gives 1.5 px and a 1 px divider.
        dividerSize = DensityUtil.dip2px(context, dp);
        inset = 0;
        this.color = color;
    }

    /**
     * Draw the appropriate divider, based on orientation, between <code>parent</code>'s items
     *
     * @param canvas The canvas to which the dividers will be drawn
     */
    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Must run before divider is used, because divider stays null until the first call to
        // resolveOrientation creates it.
        resolveOrientation(parent);
        // Paired with the restore at the end, so every branch has to fall through to it.
        canvas.save();
        if (orientation == LinearLayoutManager.VERTICAL) {
            final int left = parent.getPaddingLeft() + inset;
            final int right = parent.getWidth() - parent.getPaddingRight() - inset;
            final int childCount = parent.getChildCount();
            // Draws below every attached child, matching the space reserved by getItemOffsets.
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Adding translationY keeps each divider on its item while the item animates.
                final int top = (int) (child.getBottom() + params.bottomMargin + ViewCompat.getTranslationY(child));
                final int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            final int top = parent.getPaddingTop() + inset;
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                // Decorated bounds include the offsets from getItemOffsets, so right already takes
                // in the reserved strip and the divider is drawn inside it.
                parent.getLayoutManager().getDecoratedBoundsWithMargins(child, decoratedBounds);
                final int right = decoratedBounds.right + Math.round(child.getTranslationX());
                final int left = right - divider.getIntrinsicWidth();
                divider.setBounds(left, top, right, child.getBottom() - inset);
                divider.draw(canvas);
            }
        } else if (orientation == 3) {
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The column test below uses the child index i. It matches the grid columns only
                // while the first attached child starts a row.
                int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                // 每行最后一列不画右侧竖线
                if (((i + 1) % spanCount) != 0) {
                    final int left = child.getRight() + params.rightMargin;
                    final int right =
                            left + divider.getIntrinsicWidth();
                    final int top = child.getTop() + params.topMargin + inset;
                    // Extended by the divider height so the vertical line also fills the crossing
                    // with the horizontal line below it.
                    final int bottom = child.getBottom() - params.bottomMargin
                            + divider.getIntrinsicHeight() - inset;
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(canvas);
                }
                final int left = child.getLeft() + params.leftMargin + inset;
                // Extended by the divider width to cover the corner where this line meets the next
                // vertical line.
                final int right =
                        child.getRight() - params.rightMargin + divider.getIntrinsicWidth() - inset;
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }
        canvas.restore();
    }

    /**
     * Set the {@link Rect}s or 4 integers describing how much space
     * should be between <code>parent</code>'s items
     *
     * @param outRect The {@link Rect} to which to apply the item offsets
     * @param view    The child {@link View} of <code>parent</code> to retrieve offsets for.  Unused.
     * @param parent  The parent {@link RecyclerView} to retrieve the layout orientation from.
     */
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Matches onDraw: space after each item in the flow direction, and both right and bottom
        // for a grid. While orientation is still -1, no space is added.
        resolveOrientation(parent);
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        } else if (orientation == 3) {
            outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
        }
    }

    /**
     * On first use, creates the divider drawable and determines the layout
     * orientation of <code>parent</code> (3 for a grid).
     *
     * @param parent The parent {@link RecyclerView} to retrieve the layout orientation from.
     */
    private void resolveOrientation(RecyclerView parent) {
        // Runs only until orientation is set. Later changes to the layout manager or its
        // orientation are not picked up.
        if (orientation == -1) {
            divider = new GradientDrawable();
            ((GradientDrawable) divider).setSize((int) dividerSize, (int) dividerSize);
            if (color != 0) {
                ((GradientDrawable) divider).setColor(color);
            }
            ((GradientDrawable) divider).setCornerRadius(5);
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            // GridLayoutManager extends LinearLayoutManager, so it must be tested first or a grid
            // would be treated as a list.
            if (layoutManager instanceof GridLayoutManager) {
                orientation = 3;
            } else if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                if (linearLayoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
                    orientation = LinearLayoutManager.VERTICAL;
                } else if (linearLayoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                    orientation = LinearLayoutManager.HORIZONTAL;
                }
            }
        }
    }
}
