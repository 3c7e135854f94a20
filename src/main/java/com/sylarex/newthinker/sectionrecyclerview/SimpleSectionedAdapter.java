/*
 * Flattens the sections into one run of adapter positions, with each section taking one header
 * position followed by its item positions. getSectionAndIndex walks the sections to turn a flat
 * position into a section and an index, and getItemCount, getItemViewType and onBindViewHolder all
 * depend on that layout. Headers are built here as plain TextViews, while item rows are delegated
 * to the subclass.
 */
package com.sylarex.newthinker.sectionrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A list in sections: each section starts with a header row showing its title, then its items.
 * Subclasses say how many sections and items there are and make and fill the item rows.
 */
public abstract class SimpleSectionedAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Items always report view type 0, so onCreateItemViewHolder always receives 0 and only this
     * value marks a header.
     */
    private static final int TYPE_HEADER = -1;

    protected abstract String getSectionHeaderTitle(int section);

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);

    /** {section, index in section}, the index -1 for the section's header. */
    public int[] getSectionAndIndex(int position) {
        // The walk is linear in the number of sections on every call. With item counts 2 and 3,
        // position 0 gives {0,-1}, 2 gives {0,1}, 3 gives {1,-1} and 6 gives {1,2}.
        for (int section = 0; section < getSectionCount(); section++) {
            if (position == 0) {
                return new int[]{section, -1};
            }
            position--;
            int count = getItemCountForSection(section);
            if (position < count) {
                return new int[]{section, position};
            }
            position -= count;
        }
        // Positions at or past getItemCount end here, as does any position when there are no
        // sections.
        throw new IndexOutOfBoundsException();
    }

    public boolean isSectionHeaderPosition(int position) {
        return getSectionAndIndex(position)[1] == -1;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            // Each section adds one for its header, so an empty section still shows a header row.
            count += 1 + getItemCountForSection(section);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeaderPosition(position) ? TYPE_HEADER : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            TextView title = new TextView(parent.getContext());
            // Converts 12dp to pixels, so a density of 2.0 gives 24px; the bottom padding is half
            // of that.
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            title.setPadding(pad, pad, pad, pad / 2);
            title.setGravity(Gravity.CENTER_VERTICAL);
            title.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(title) {
            };
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = getSectionAndIndex(position);
        if (at[1] == -1) {
            ((TextView) holder.itemView).setText(getSectionHeaderTitle(at[0]));
        } else {
            // The cast is unchecked, but it holds because item positions only get holders made by
            // onCreateItemViewHolder.
            onBindItemViewHolder((VH) holder, at[0], at[1]);
        }
    }
}
