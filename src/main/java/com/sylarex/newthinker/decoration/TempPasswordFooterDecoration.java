/*
 * Adds a footer band with a tip text below the last row of each run of DoorLockTempPassword
 * entries sharing the same mType. getItemOffsets reserves footerHeight below those rows, and
 * onDraw paints the band and text into that space. The tip comes from titles at mType.ordinal(),
 * and runs are found by comparing neighbours only, so entries of one type are expected to be
 * adjacent or that type gets more than one footer.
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

import com.sylarex.newthinker.R;
import com.gl.DoorLockTempPassword;

import java.util.List;

public final class TempPasswordFooterDecoration extends RecyclerView.ItemDecoration {

    /**
     * Index i is the tip for the type whose ordinal is i; only ordinals 0 to 2 have an entry.
     */
    private String[] titles;
    private String text;

    // 分组背景颜色
    private static int bgColor = Color.parseColor("#F0F0F1");
    // 分组文字颜色
    private static int textColor = Color.parseColor("#FF000000");
    // 分组文字大小
    private static int textSize;

    private List<DoorLockTempPassword> passwords;

    private Rect textBounds = new Rect();
    private Paint paint = new Paint();
    // 每组底部提示的高度
    private int footerHeight;


    public TempPasswordFooterDecoration(Context context, List<DoorLockTempPassword> passwords) {
        titles = new String[]{context.getString(R.string.text_vaild_pass_tip), context.getString(R.string.text_once_pass_tip),context.getString(R.string.text_limited_pass_tip)};
        this.passwords = passwords;
        // 50 dp in pixels for the screen density, e.g. 100 px at density 2.0.
        footerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                50, context.getResources().getDisplayMetrics());
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                14, context.getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
    }

    public final void setPasswords(List<DoorLockTempPassword> passwords){
        this.passwords = passwords;
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int position = params.getViewLayoutPosition();
            if(passwords == null || passwords.isEmpty() || position > passwords.size()-1 || position < 0){
                continue;
            }
            if (position >= 0) {
                // A group ends at the last row or where the next type differs; the size check
                // short-circuits, so position + 1 is read only when in range. Types [A, A, B] give
                // footers after positions 1 and 2.
                if(position == passwords.size()-1 || passwords.get(position).mType != (passwords.get(position+1).mType)){
                    text = titles[passwords.get(position).mType.ordinal()];
                    paint.setColor(bgColor);
                    // Fills the strip reserved below the child by getItemOffsets.
                    c.drawRect(left, child.getBottom(),
                            right, child.getBottom()+footerHeight, paint);

                    paint.setColor(textColor);
                    paint.getTextBounds(text, 0, text.length(), textBounds);
                    // Text x is the child's left padding, or 15 px when that is 0, measured from
                    // the canvas edge.
                    int paddingLeft = child.getPaddingLeft();
                    if(paddingLeft == 0){
                        paddingLeft = 15;
                    }
                    // Baseline is child bottom + footerHeight/2 - textHeight/2, e.g. footerHeight
                    // 100 and text height 28 give a baseline 36 px below the row.
                    c.drawText(text, paddingLeft,
                            child.getBottom() + (footerHeight / 2 - textBounds.height() / 2), paint);
                }
            }
        }
    }


    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if(passwords == null || passwords.isEmpty() || position > passwords.size() - 1 || position < 0){
            return;
        }
        // Must match onDraw's condition so the footer is drawn only where space was reserved.
        if(position == passwords.size()-1 || passwords.get(position).mType != (passwords.get(position+1).mType)){
            outRect.set(0, 0, 0, footerHeight);
        }
    }
}
