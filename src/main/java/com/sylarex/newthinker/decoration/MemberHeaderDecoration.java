/*
 * Splits a RecyclerView of DoorLockAppPassword entries into two groups by whether mPassword is
 * empty, and draws a header band above each group plus a pinned header at the top. Headers are
 * placed only at position 0 and where a non-empty entry is followed by an empty one, so the list
 * is expected to hold all non-empty entries first. getItemOffsets reserves headerHeight above
 * those rows, onDraw paints into that space, and onDrawOver paints the first visible row's header
 * over the list, sliding it up as the next group arrives. The list is read on every pass, so
 * setPasswords takes effect on the next layout and draw.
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
import com.gl.DoorLockAppPassword;

import java.util.List;

public final class MemberHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * titles[0] labels entries with a non-empty mPassword, titles[1] entries with an empty one.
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

    private List<DoorLockAppPassword> passwords;

    private Rect textBounds = new Rect();
    private Paint paint = new Paint();
    // 每组标题的高度
    private int headerHeight;


    public MemberHeaderDecoration(Context context, List<DoorLockAppPassword> passwords) {
        titles = new String[]{context.getString(R.string.text_authroze_member), context.getString(R.string.text_no_authroze_member)};
        this.passwords = passwords;
        // 30 dp converted to pixels for the screen density, e.g. 60 px at density 2.0.
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                30, context.getResources().getDisplayMetrics());
        // Sp units also scale with the user's font size setting.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                16, context.getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
    }

    public final void setPasswords(List<DoorLockAppPassword> passwords) {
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
            //拿到lp，主要用来获取margin值，避免被margin附上背景颜色
            final int position = params.getViewLayoutPosition();
            if (passwords == null || passwords.isEmpty() || position > passwords.size() - 1 || position < 0) {
                continue;
            }
            if (position >= 0) {
                // The first row always gets a header, titled by its own group.
                if (position == 0) {
                    if (passwords.get(position).mPassword.equals("")) {
                        text = titles[1];
                    } else {
                        text = titles[0];
                    }
                    drawHeader(c, left, right, child, params);
                } else if (passwords.get(position).mPassword.equals("") && !passwords.get(position - 1).mPassword.equals("")) {
                    // A header starts the empty-password group only where the previous entry had a
                    // password; for passwords ["a", "", "b"] only positions 0 and 1 get headers.
                    text = titles[1];
                    drawHeader(c, left, right, child, params);
                }

            }
        }
    }

    /**
     * The band covers the headerHeight pixels just above the child's top margin, which is the
     * space getItemOffsets reserved for it.
     */
    private void drawHeader(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params) {
        paint.setColor(bgColor);
        //确定Header的位置，这个Header只是中间会变动，最后实现Header的推移
        c.drawRect(left, child.getTop() - params.topMargin - headerHeight,
                right, child.getTop() - params.topMargin, paint);

        //绘制文字
        paint.setColor(textColor);
        paint.getTextBounds(text, 0, text.length(), textBounds);
        // The text x position is the child's left padding, or 10 px when that is 0, measured from
        // the canvas edge rather than from the child.
        int paddingLeft = child.getPaddingLeft();
        if (paddingLeft == 0) {
            paddingLeft = 10;
        }
        // Baseline sits headerHeight/2 - textHeight/2 above the band bottom, e.g. 60 px band and
        // 30 px text give a baseline 15 px up, centring the text.
        c.drawText(text, paddingLeft,
                child.getTop() - params.topMargin - (headerHeight / 2 - textBounds.height() / 2), paint);

    }

    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Needs a LinearLayoutManager; any other layout manager fails this cast.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();

        // The pinned header takes the title of the first visible row's group.
        int pos = linearLayoutManager.findFirstVisibleItemPosition();
        if (passwords == null || passwords.isEmpty() || pos > passwords.size() - 1 || pos < 0) {
            return;
        }
        String text;
        if (passwords.get(pos).mPassword.equals("")) {
            text = titles[1];
        } else {
            text = titles[0];
        }


        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(pos);
        // While the row has no laid-out holder, nothing is pinned for this frame.
        if (holder == null) return;
        View child = holder.itemView;
        if (child == null) return;
        boolean flag = false;
        // 下一项属于另一组且当前项即将移出顶部时，上推悬停标题
        if ((pos + 1) < passwords.size() && !passwords.get(pos).mPassword.equals("") && passwords.get(pos + 1).mPassword.equals("")
                && ((child.getHeight() + child.getTop()) < headerHeight)) {
            // Set only when the canvas is saved below, so restore stays paired with save.
            flag = true;
            c.save();//保存画布当前的状态
            // Shifts the header up by as much as the row's bottom has passed headerHeight, e.g.
            // headerHeight 60, top -30, height 70: bottom 40, shift -20.
            c.translate(0, child.getHeight() + child.getTop() - headerHeight);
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
        if (paddingLeft == 0) {
            paddingLeft = 10;
        }
        c.drawText(text, paddingLeft,
                parent.getPaddingTop() + headerHeight - (headerHeight / 2 - textBounds.height() / 2), paint);
        if (flag) {
            c.restore();//恢复画布到之前保存的状态
        }
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (passwords == null || passwords.isEmpty() || position > passwords.size() - 1) {
            return;
        }
        if (position >= 0) {
            if (position == 0) {
                // Only the top inset is set; these conditions must stay the same as onDraw's so
                // each header lands in reserved space.
                outRect.set(0, headerHeight, 0, 0);
            } else {
                if (passwords.get(position).mPassword.equals("") && !passwords.get(position - 1).mPassword.equals("")) {
                    outRect.set(0, headerHeight, 0, 0);
                }
            }

        }

    }
}
