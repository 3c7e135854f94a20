/*
 * Puts header views before the inner adapter's rows and footer views after them. Each header and
 * footer gets its own view type, and its stored View is wrapped directly as a holder. Creation of
 * other types, and binding of rows between the headers and footers, go to the inner adapter with
 * the position moved back by the header count.
 */
package com.sylarex.newthinker.adapter.wapper;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.sylarex.newthinker.adapter.holder.ViewHolder;

/**
 * Shows header views before and footer views after the rows of an adapter. Positions count
 * the headers: row i of the inner adapter is at position headers + i.
 */
public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header types start at 100000 and footer types at 200000; the inner adapter's view types must
     * not take these values, or its rows would be taken for a header or footer.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    private final SparseArray<View> mHeaderViews = new SparseArray<>();
    private final SparseArray<View> mFootViews = new SparseArray<>();
    private final RecyclerView.Adapter mInnerAdapter;

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    public void addHeaderView(View view) {
        // The key is the base plus the count so far: the first header gets 100000 and the second
        // 100001. Keys rise with insertion order, so keyAt(position) in getItemViewType returns
        // the header at that position.
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, view);
    }

    public void addFootView(View view) {
        mFootViews.put(mFootViews.size() + BASE_ITEM_TYPE_FOOTER, view);
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public int getFootersCount() {
        return mFootViews.size();
    }

    private int getRealItemCount() {
        return mInnerAdapter.getItemCount();
    }

    private boolean isHeaderPosition(int position) {
        return position < getHeadersCount();
    }

    private boolean isFooterPosition(int position) {
        return position >= getHeadersCount() + getRealItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return mHeaderViews.keyAt(position);
        } else if (isFooterPosition(position)) {
            // With 2 headers and 5 rows, position 7 maps to footer index 0 and type 200000.
            return mFootViews.keyAt(position - getHeadersCount() - getRealItemCount());
        }
        return mInnerAdapter.getItemViewType(position - getHeadersCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The stored View is looked up by its type and wrapped as it is, without inflating a
        // layout.
        if (mHeaderViews.get(viewType) != null) {
            return new ViewHolder(parent.getContext(), mHeaderViews.get(viewType));
        } else if (mFootViews.get(viewType) != null) {
            return new ViewHolder(parent.getContext(), mFootViews.get(viewType));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            // Headers and footers keep the content they were added with; nothing is bound into
            // them.
            return;
        }
        // With 2 headers, position 2 binds the inner adapter's row 0.
        mInnerAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + getFootersCount() + getRealItemCount();
    }
}
