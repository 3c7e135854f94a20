/*
 * Splits a vertical list of DoorLockPhysicalPassword entries into sections by their mType. It
 * draws a labelled header above each section and a pinned header at the top. getItemOffsets
 * reserves headerHeight above the first item and wherever the type changes. onDraw fills those
 * gaps, and onDrawOver draws the first visible item's header over the list, pushed up as the next
 * section nears. Header text comes from labels indexed by the type's ordinal, so the passwords
 * list must stay index-aligned with the adapter.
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

import com.sylarex.newthinker.R;
import com.gl.DoorLockPhysicalPassword;

import java.util.List;

public final class PasswordHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Built once in the constructor from four string resources: card, fingerprint, password and
     * mixed open-door, in that order; index i labels the type whose ordinal is i.
     */
    private String[] labels;
    private static int backgroundColor = Color.parseColor("#F0F0F1");
    private static int textColor = Color.parseColor("#FF000000");
    /**
     * textSize is static, so each constructor overwrites it for all instances before copying it
     * into its own paint.
     */
    private static int textSize;
    private Paint paint;
    private int headerHeight;
    private List<DoorLockPhysicalPassword> passwords;
    private String headerText;
    private Rect textBounds;

    public PasswordHeaderDecoration(Context ctx, List<DoorLockPhysicalPassword> passwords) {
        super();
        this.paint = new Paint();
        this.textBounds = new Rect();
        this.labels = new String[]{
                ctx.getString(R.string.text_card_open_door),
                ctx.getString(R.string.text_fingerprint_open_door),
                ctx.getString(R.string.text_password_open_door),
                ctx.getString(R.string.text_mix_open_door)
        };
        this.passwords = passwords;
        // A 35 dp header and 14 sp text, converted to pixels; e.g. at density 2.0 the header is 70
        // px tall.
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, ctx.getResources().getDisplayMetrics());
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, ctx.getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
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
            // Positions outside the passwords list draw no header.
            if (passwords != null
                && !(passwords.isEmpty())
                && pos <= (passwords.size() - 1)
                && pos >= 0) {
                if (pos == 0) {
                    headerText = labels[passwords.get(0).mType.ordinal()];
                    drawHeader(c, left, right, child);
                } else if (passwords.get(pos).mType != passwords.get(pos - 1).mType) {
                    headerText = labels[passwords.get(pos).mType.ordinal()];
                    drawHeader(c, left, right, child);
                }
            }
        }
    }

    private void drawHeader(Canvas c, int left, int right, View child) {
        paint.setColor(backgroundColor);
        // Fills the headerHeight gap directly above the child's top edge, the space getItemOffsets
        // reserved.
        c.drawRect(left, child.getTop() - headerHeight, right, child.getTop(), paint);
        paint.setColor(textColor);
        paint.getTextBounds(headerText, 0, headerText.length(), textBounds);
        int viewLeft = child.getPaddingLeft();
        if (viewLeft == 0) {
            viewLeft = 15;
        }
        // The baseline sits half the header height minus half the text height above the child;
        // e.g. header 70 and text height 20 give 25 px above its top. Text starts at the child's
        // left padding, or 15 px when it has none.
        c.drawText(headerText, viewLeft, child.getTop() - (headerHeight / 2 - textBounds.height() / 2), paint);
    }

    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The cast requires a LinearLayoutManager. A result of -1, meaning nothing is visible, is
        // rejected by the guard below.
        int firstPos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (passwords == null
            || passwords.isEmpty()
            || firstPos > (passwords.size() - 1)
            || firstPos < 0) {
            return;
        }
        String firstText = labels[passwords.get(firstPos).mType.ordinal()];
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(firstPos);
        if (holder == null) {
            return;
        }
        View firstView = holder.itemView;
        if (firstView == null) {
            return;
        }
        // True when the first visible item is the last of its type and its bottom edge has risen
        // above headerHeight, so the next header is touching the pinned one.
        boolean viewDiffChanged = (firstPos + 1 < passwords.size())
                && passwords.get(firstPos).mType != passwords.get(firstPos + 1).mType
                && firstView.getHeight() + firstView.getTop() < headerHeight;
        boolean needRestore = false;
        if (viewDiffChanged) {
            needRestore = true;
            //当前view是组内最后一个且即将滑出顶部时,需要把Header向上推
            c.save();
            // The offset is the item's bottom minus headerHeight; e.g. bottom 50 with header 70
            // moves the pinned header 20 px up.
            c.translate(0, firstView.getHeight() + firstView.getTop() - headerHeight);
        }
        paint.setColor(backgroundColor);
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(),
                parent.getRight() - parent.getPaddingRight(),
                parent.getPaddingTop() + headerHeight, paint);
        paint.setColor(textColor);
        paint.getTextBounds(firstText, 0, firstText.length(), textBounds);
        // Pinned text starts at the first item's left padding, or 10 px when it has none.
        int viewLeft = firstView.getPaddingLeft();
        if (viewLeft == 0) {
            viewLeft = 10;
        }
        c.drawText(firstText, viewLeft, parent.getPaddingTop() + headerHeight
                - (headerHeight / 2 - textBounds.height() / 2), paint);
        if (needRestore) {
            c.restore();
        }
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(rect, view, parent, state);
        int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // Invalid or out-of-range positions keep the zero offsets from the superclass.
        if (pos < 0
            || passwords == null
            || passwords.isEmpty()
            || pos > (passwords.size() - 1)) {
            return;
        }
        // Top space goes only to the first item and to items whose type differs from the one
        // before.
        if (pos == 0) {
            rect.set(0, headerHeight, 0, 0);
        } else {
            if (passwords.get(pos).mType != passwords.get(pos - 1).mType) {
                rect.set(0, headerHeight, 0, 0);
            }
        }
    }
}
