/*
 * Stand-in for the indexed list library's layout: a list of the adapter's items under their letter
 * titles, header groups on top, and an index bar on the right whose letters scroll the list to
 * their group.
 */
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class IndexableLayout extends FrameLayout {
    private static final int TITLE = 1;
    private static final int CONTENT = 2;
    private static final String ALL_LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    private final RecyclerView recyclerView;
    private final IndexBar indexBar;
    private final TextView overlay;
    private final Rows rows = new Rows();
    private final List<SimpleHeaderAdapter> headers = new ArrayList<>();
    private IndexableAdapter adapter;
    private boolean centerOverlay;
    private boolean allLetters;

    /** Each row: {title text or null, entity or null, index mark of its group}. */
    private final List<Object[]> list = new ArrayList<>();
    private final List<String> marks = new ArrayList<>();

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(rows);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexBar = new IndexBar(context);
        addView(indexBar, new LayoutParams(dp(24), LayoutParams.MATCH_PARENT, Gravity.END));
        overlay = new TextView(context);
        overlay.setGravity(Gravity.CENTER);
        overlay.setTextColor(Color.WHITE);
        overlay.setTextSize(36);
        overlay.setBackgroundColor(0x99000000);
        overlay.setVisibility(GONE);
        addView(overlay, new LayoutParams(dp(72), dp(72), Gravity.CENTER));
    }

    /** The list's layout manager. */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /** Shows the touched index letter large in the middle of the list. */
    public void setOverlayStyle_Center() {
        centerOverlay = true;
    }

    public void setAdapter(IndexableAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        rebuild();
    }

    /** The index bar lists every letter, also those with no items. */
    public void showAllLetter() {
        // Unlike the library's showAllLetter(boolean), this stub takes no argument and can only
        // switch the full alphabet on, never back off.
        allLetters = true;
        rebuild();
    }

    /** A header group above the letters. */
    public void addHeaderAdapter(SimpleHeaderAdapter header) {
        headers.add(header);
        rebuild();
    }

    void rebuild() {
        list.clear();
        marks.clear();
        for (SimpleHeaderAdapter header : headers) {
            marks.add(header.index);
            list.add(new Object[]{header.indexTitle, null, header.index});
            for (Object entity : header.datas) {
                list.add(new Object[]{null, entity, header.index});
            }
        }
        if (adapter != null) {
            String letter = null;
            for (int i = 0; i < adapter.items.size(); i++) {
                String itemLetter = (String) adapter.letters.get(i);
                if (!itemLetter.equals(letter)) {
                    letter = itemLetter;
                    list.add(new Object[]{letter, null, letter});
                    if (!allLetters) {
                        marks.add(letter);
                    }
                }
                list.add(new Object[]{null, adapter.items.get(i), letter});
            }
        }
        if (allLetters) {
            for (char c : ALL_LETTERS.toCharArray()) {
                marks.add(String.valueOf(c));
            }
        }
        rows.notifyDataSetChanged();
        indexBar.invalidate();
    }

    /** Scrolls the list to the group of this index mark, if it has one. */
    private void scrollToMark(String mark) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i)[0] != null && mark.equals(list.get(i)[2])) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) manager).scrollToPositionWithOffset(i, 0);
                } else {
                    recyclerView.scrollToPosition(i);
                }
                return;
            }
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    // Plain rows only: unlike the library, whose current group title stays pinned at the top of
    // the list while scrolling by default, this stub scrolls every title away with its group.
    private final class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return adapter == null ? 0 : list.size();
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position)[0] != null ? TITLE : CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final RecyclerView.ViewHolder holder = viewType == TITLE
                    ? adapter.onCreateTitleViewHolder(parent)
                    : adapter.onCreateContentViewHolder(parent);
            if (viewType == CONTENT) {
                holder.itemView.setOnClickListener(view -> {
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && adapter.contentClickListener != null) {
                        adapter.contentClickListener.onItemClick(list.get(position)[1]);
                    }
                });
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object[] row = list.get(position);
            if (row[0] != null) {
                adapter.onBindTitleViewHolder(holder, (String) row[0]);
            } else {
                adapter.onBindContentViewHolder(holder, (IndexableEntity) row[1]);
            }
        }
    }

    /** The column of index marks; touching a mark scrolls to its group. */
    private final class IndexBar extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        IndexBar(Context context) {
            super(context);
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                    getResources().getDisplayMetrics()));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (marks.isEmpty()) {
                return;
            }
            float step = getHeight() / (float) marks.size();
            for (int i = 0; i < marks.size(); i++) {
                canvas.drawText(marks.get(i), getWidth() / 2f, step * i + step * 0.75f, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (marks.isEmpty() || getHeight() == 0) {
                return false;
            }
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                overlay.setVisibility(GONE);
                return true;
            }
            int index = (int) (event.getY() / getHeight() * marks.size());
            String mark = marks.get(Math.max(0, Math.min(index, marks.size() - 1)));
            if (centerOverlay) {
                overlay.setText(mark);
                overlay.setVisibility(VISIBLE);
            }
            scrollToMark(mark);
            return true;
        }
    }
}
