/*
 * Draws a header above each run of DoorLockTempPassword entries sharing the same mType, plus a
 * pinned copy of the first visible row's header at the top of the list. getItemOffsets reserves
 * headerHeight above position 0 and above every row whose type differs from the row before it;
 * onDraw fills those gaps, and onDrawOver paints the pinned header last, sliding it up when the
 * first visible row is the last of its group and nearly off screen. Titles are chosen by
 * mType.ordinal(), and the list is read on every pass, so setPasswords takes effect on the next
 * layout and draw.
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
import com.gl.DoorLockTempPassword;

import java.util.List;

public final class TempPasswordTypeDecoration extends RecyclerView.ItemDecoration {

    /**
     * Index i is the header title for the type whose ordinal is i; only ordinals 0 to 2 have an
     * entry.
     */
    private String[] titles;
    /**
     * Scratch value holding the title drawHeader paints; set just before each call.
     */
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
    // 每组标题的高度
    private int headerHeight;


    public TempPasswordTypeDecoration(Context context, List<DoorLockTempPassword> passwords) {
        titles = new String[]{context.getString(R.string.text_regular_password), context.getString(R.string.text_once_password),context.getString(R.string.text_limites_password)};
        this.passwords = passwords;
        // 35 dp in pixels for the screen density, e.g. 70 px at density 2.0.
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                35, context.getResources().getDisplayMetrics());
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
                if (position == 0) {
                    // The first row always gets a header, titled by its own type.
                    text = titles[passwords.get(0).mType.ordinal()];
                    drawHeader(c, left, right, child);
                } else {
                    // Groups are found by adjacency only: types [A, A, B, A] get headers at
                    // positions 0, 2 and 3.
                    if (passwords.get(position).mType != (passwords.get(position-1).mType)) {
                        text = titles[passwords.get(position).mType.ordinal()];
                        drawHeader(c, left, right, child);
                    }
                }
            }
        }
    }

    /**
     * Fills the headerHeight pixels directly above the child's top edge, with no margin
     * subtracted, and writes text at the child's left padding or 15 px; onDrawOver falls back to
     * 10 px instead, so pinned and in-list titles can sit 5 px apart. The baseline is
     * headerHeight/2 - textHeight/2 above the child top, e.g. 70 px band and 28 px text give 21
     * px.
     */
    private void drawHeader(Canvas c, int left, int right, View child) {
        paint.setColor(bgColor);
        //确定Header的位置，这个Header只是中间会变动，最后实现Header的推移
        c.drawRect(left, child.getTop() - headerHeight,
                right, child.getTop(), paint);

        //绘制文字
        paint.setColor(textColor);
        paint.getTextBounds(text, 0, text.length(), textBounds);
        int paddingLeft = child.getPaddingLeft();
        if(paddingLeft == 0){
            paddingLeft = 15;
        }
        c.drawText(text, paddingLeft,
                child.getTop() - (headerHeight / 2 - textBounds.height() / 2), paint);

    }

    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Needs a LinearLayoutManager; any other layout manager fails this cast.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();



        // Returns -1 when nothing is visible, which the pos < 0 check below turns into an early
        // return.
        int pos = linearLayoutManager.findFirstVisibleItemPosition();
        if(passwords == null || passwords.isEmpty() || pos > passwords.size()-1|| pos < 0){
            return;
        }
        String text = titles[passwords.get(pos).mType.ordinal()];


        //拿到第一个可见的View
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(pos);
        // While the row has no laid-out holder, nothing is pinned for this frame.
        if(holder == null) return;
        View child = holder.itemView;
        if(child == null) return;
        // 下一项属于另一组且当前项即将移出顶部时，上推悬停标题
        boolean flag = false;
        int top;
        // Slides only when the next row starts a new group and this row's bottom has moved above
        // headerHeight.
        if ((pos + 1) < passwords.size() && (passwords.get(pos).mType != (passwords.get(pos + 1).mType))
                 && ((child.getHeight() + child.getTop())<headerHeight)) {
            flag = true;
            c.save();//保存画布当前的状态
            // E.g. headerHeight 70, child top -40, height 90: bottom 50, so top is -20 and the
            // header is drawn 20 px higher, as if pushed by the next one.
            top = child.getHeight() + child.getTop() - headerHeight;
            c.translate(0, top);
        }
        paint.setColor(bgColor);
        // Painted after the rows, at the RecyclerView's top padding, so it covers whatever row is
        // under it.
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(),
                parent.getRight() - parent.getPaddingRight(),
                parent.getPaddingTop() + headerHeight, paint);
        paint.setColor(textColor);
        paint.getTextBounds(text, 0, text.length(), textBounds);
        int paddingLeft = child.getPaddingLeft();
        if(paddingLeft == 0){
            paddingLeft = 10;
        }
        c.drawText(text, paddingLeft,
                parent.getPaddingTop() + headerHeight - (headerHeight / 2 - textBounds.height() / 2), paint);
        if (flag) {
            // Restore only when save was called, keeping the canvas save stack balanced.
            c.restore();//恢复画布到之前保存的状态
        }
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if(position < 0 || passwords == null || passwords.isEmpty() || position > passwords.size() - 1){
            return;
        }
        if (position == 0) {
            outRect.set(0, headerHeight, 0, 0);
        } else {
            // Must match onDraw's condition so each header lands in reserved space.
            if (passwords.get(position).mType != (passwords.get(position - 1).mType)) {
                outRect.set(0, headerHeight, 0, 0);
            }
        }
    }
}
