/*
 * Draws a themed rule under the items of a vertical list. getItemOffsets reserves lineHeight
 * pixels below each item. onDraw then fills that strip with a paint whose colour the constructor
 * takes from the theme line resource. Rules start 56 dp past the left padding while hasIndent is
 * non-zero and end at the right padding. No rule is drawn for the adapter's last item, or when
 * only one child is attached.
 */
package com.sylarex.newthinker.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.utils.DensityUtil;

public final class ColorLineDecoration extends RecyclerView.ItemDecoration {

    private Paint paint;
    /**
     * 分割线高度
     */
    private int lineHeight;
    /**
     * 非0时分割线左侧缩进
     */
    private int hasIndent = 9;

    public ColorLineDecoration(Context ctx, int lineHeight) {
        this.paint = new Paint();
        this.lineHeight = lineHeight;
        paint.setColor(ctx.getResources().getColor(R.color.theme_line_bg));
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Space is reserved below every item, including the last, although onDraw leaves the last
        // item's strip empty.
        outRect.bottom = lineHeight;
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        // With a single attached child nothing is drawn, so a lone row gets no rule even when it
        // is not the adapter's last item.
        if (childCount == 1) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            // The strip runs from the child's bottom edge down lineHeight pixels, which is exactly
            // the space getItemOffsets added; e.g. lineHeight 2 and bottom 300 fill rows 300 to
            // 302.
            float top = child.getBottom();
            float bottom = child.getBottom() + lineHeight;
            if (hasIndent != 0) {
                child.findViewById(R.id.text_name);
                canvas.drawRect(parent.getPaddingLeft() + DensityUtil.dip2px(child.getContext(), 56),
                        top, right, bottom, paint);
            } else {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
