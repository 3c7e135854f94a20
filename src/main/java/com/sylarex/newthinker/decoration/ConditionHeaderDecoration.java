/*
 * Splits a vertical list into sections by the title of the ConditionDevInfo at each layout
 * position. getItemOffsets reserves headerHeight above position 0 and above any item whose title
 * differs from the previous one. onDraw paints a header into each such gap. onDrawOver paints the
 * first visible item's header pinned over the top of the list, and pushes it upward as the next
 * section's header arrives. All three read the same titles list, so it must stay index-aligned
 * with the adapter; positions beyond it get no header.
 */
package com.sylarex.newthinker.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.sylarex.newthinker.been.ConditionDevInfo;

import java.util.List;

public final class ConditionHeaderDecoration extends RecyclerView.ItemDecoration {

    private static int backgroundColor = Color.parseColor("#F0F0F1");
    private static int textColor = Color.parseColor("#FF000000");
    /**
     * textSize is static, so each new instance overwrites it for all instances; each constructor
     * copies the current value into its own paint.
     */
    private static int textSize;
    private Paint paint;
    private int headerHeight;
    private List<ConditionDevInfo> titles;
    /**
     * Set by onDraw immediately before each drawHeader call, which reads it as the text to draw.
     */
    private String headerText;
    private Rect textBounds;

    public ConditionHeaderDecoration(Context ctx, List<ConditionDevInfo> titles) {
        super();
        this.paint = new Paint();
        this.textBounds = new Rect();
        this.titles = titles;
        // Header height is 30 dp and text size 16 sp, both converted to pixels with the display
        // metrics; e.g. at density 2.0 the header is 60 px tall.
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, ctx.getResources().getDisplayMetrics());
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, ctx.getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            int pos = layoutParams.getViewLayoutPosition();
            // Positions outside the titles list are skipped, so extra adapter items draw no
            // header.
            if (titles != null
                    && !(titles.isEmpty())
                    && pos <= (titles.size() - 1)
                    && pos >= 0
                    && pos >= 0) {
                if (pos == 0) {
                    headerText = titles.get(pos).title;
                    drawHeader(canvas, left, right, child, layoutParams);
                } else if (!titles.get(pos).title.equals(titles.get(pos - 1).title)) {
                    headerText = titles.get(pos).title;
                    drawHeader(canvas, left, right, child, layoutParams);
                }
            }
        }
    }

    private void drawHeader(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params) {
        paint.setColor(backgroundColor);
        // The rectangle fills the headerHeight gap just above the child, measured from the child's
        // top minus its top margin so it sits above that margin.
        c.drawRect(left, child.getTop() - params.topMargin - headerHeight,
                right, child.getTop() - params.topMargin, paint);
        paint.setColor(textColor);
        paint.getTextBounds(headerText, 0, headerText.length(), textBounds);
        // Text lines up with the child's left padding, falling back to 10 px when the child has
        // none.
        int viewLeft = child.getPaddingLeft();
        if (viewLeft == 0) {
            viewLeft = 10;
        }
        // The baseline sits half the header height minus half the text height above the child;
        // e.g. header 60 and text height 20 put it 20 px above the child's top.
        c.drawText(headerText, viewLeft, child.getTop() - params.topMargin - (headerHeight / 2 - textBounds.height() / 2), paint);
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // The cast requires a LinearLayoutManager. findFirstVisibleItemPosition returns -1 when
        // nothing is visible, which the guard below rejects.
        int firstPos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (titles == null
                || titles.isEmpty()
                || firstPos > (titles.size() - 1)
                || firstPos < 0) {
            return;
        }
        String firstText = titles.get(firstPos).title;
        // Nothing is drawn unless the first visible position has a bound view holder, since that
        // view's geometry drives the push-up offset.
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(firstPos);
        if (holder == null) {
            return;
        }
        View firstView = holder.itemView;
        if (firstView == null) {
            return;
        }
        boolean viewDiffChanged = false;
        if ((firstPos + 1 < titles.size())) {
            String nextText = titles.get(firstPos + 1).title;
            // True when the first visible item ends its section and its bottom edge has risen
            // above headerHeight, i.e. the next section's header now touches the pinned one.
            if (firstText != null && !firstText.equals(nextText) && firstView.getHeight() + firstView.getTop() < headerHeight) {
                viewDiffChanged = true;
            }
        }
        boolean needRestore = false;
        if (viewDiffChanged) {
            needRestore = true;
            //当前view是组内最后一个且即将滑出顶部时,需要把Header向上推
            canvas.save();
            // The offset is the item's bottom minus headerHeight, a negative amount; e.g. bottom
            // 40 with header 60 moves the pinned header 20 px up.
            canvas.translate(0, firstView.getHeight() + firstView.getTop() - headerHeight);
        }
        paint.setColor(backgroundColor);
        // The pinned header spans the padded width from the top padding, and onDrawOver paints it
        // above the items scrolled beneath it.
        canvas.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(),
                parent.getRight() - parent.getPaddingRight(),
                parent.getPaddingTop() + headerHeight, paint);
        paint.setColor(textColor);
        paint.getTextBounds(firstText, 0, firstText.length(), textBounds);
        int viewLeft = firstView.getPaddingLeft();
        if (viewLeft == 0) {
            viewLeft = 10;
        }
        canvas.drawText(firstText, viewLeft, parent.getPaddingTop() + headerHeight
                - (headerHeight / 2 - textBounds.height() / 2), paint);
        if (needRestore) {
            canvas.restore();
        }
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Uses layout position, as onDraw does, so reserved gaps and drawn headers refer to the
        // same indices.
        int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        //根据title是否为空处理
        if (titles == null
                || titles.isEmpty()
                || pos > (titles.size() - 1)) {
            return;
        }
        // Only an item that starts a new title run gets headerHeight of top space; others keep the
        // zero offsets set by the superclass.
        if (pos >= 0) {
            if (pos == 0) {
                outRect.set(0, headerHeight, 0, 0);
            } else {
                String preTitle = titles.get(pos - 1).title;
                String currentTitle = titles.get(pos).title;
                if (!currentTitle.equals(preTitle)) {
                    outRect.set(0, headerHeight, 0, 0);
                }
            }
        }
    }
}
