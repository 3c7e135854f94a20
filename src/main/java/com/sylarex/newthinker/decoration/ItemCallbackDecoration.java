/*
 * Hands item spacing and drawing to a caller-supplied callback. getItemOffsets passes the callback
 * each item's layout position, the line width and the offsets rectangle to fill. onDraw passes
 * each attached child with its layout position, the list's padded left and right bounds, the
 * canvas and the paint. With a null callback the decoration adds no space and draws nothing.
 */
package com.sylarex.newthinker.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

public final class ItemCallbackDecoration extends RecyclerView.ItemDecoration {

    private int lineWidth;

    private Paint paint;
    private ItemDecorationCallback callback;

    public interface ItemDecorationCallback {
        void applyOffsets(int position, int lineWidth, Rect rect);

        /**
         * Every call receives the same paint object, so any colour or style an implementation sets
         * carries over to later items and later frames.
         */
        void drawItem(int position, int left, int right, View child, Canvas canvas, Paint paint);
    }

    public ItemCallbackDecoration(Context ctx, ItemDecorationCallback callback) {
        super();
        this.callback = callback;
        // 1 dp converted to pixels, e.g. 3 px at density 3.0. It is passed to applyOffsets and
        // also used as the black anti-aliased paint's stroke width.
        lineWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, ctx.getResources().getDisplayMetrics());
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(Color.BLACK);
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            int pos = layoutParams.getViewLayoutPosition();
            if (callback != null) {
                callback.drawItem(pos, left, right, child, c, paint);
            }
        }
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (callback != null) {
            callback.applyOffsets(pos, lineWidth, outRect);
        }
    }
}
