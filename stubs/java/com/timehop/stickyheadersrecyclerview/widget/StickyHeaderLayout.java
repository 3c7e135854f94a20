/*
 * Stand-in for the grouped-list library's sticky header layout: it holds the grouped list and
 * keeps the header of the group at the top of the list pinned above it while the list scrolls.
 */
package com.timehop.stickyheadersrecyclerview.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.timehop.stickyheadersrecyclerview.a.a_2;

public class StickyHeaderLayout extends FrameLayout {
    private RecyclerView recyclerView;
    private com.timehop.stickyheadersrecyclerview.b.a_2 sticky;

    public StickyHeaderLayout(Context context) {
        this(context, null);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView && recyclerView == null) {
            recyclerView = (RecyclerView) child;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    update();
                }
            });
        }
    }

    private void update() {
        if (!(recyclerView.getAdapter() instanceof a_2)
                || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        a_2 adapter = (a_2) recyclerView.getAdapter();
        int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int group = first < 0 ? -1 : adapter.positionOf(first)[0];
        if (group < 0) {
            if (sticky != null) {
                sticky.itemView.setVisibility(GONE);
            }
            return;
        }
        if (sticky == null) {
            sticky = adapter.onCreateViewHolder(this, a_2.TYPE_HEADER);
            addView(sticky.itemView);
        }
        adapter.onBindHeaderViewHolder(sticky, group);
        sticky.itemView.setVisibility(VISIBLE);
    }
}
