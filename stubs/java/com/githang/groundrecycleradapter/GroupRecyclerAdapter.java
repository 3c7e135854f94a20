/*
 * Stand-in for the grouped RecyclerView adapter library: each group of the list is shown as a
 * title row (when titles are shown) followed by its children; the app's subclass counts the
 * children of a group and makes and binds the title and child views.
 */
package com.githang.groundrecycleradapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

@SuppressWarnings("unchecked")
public abstract class GroupRecyclerAdapter<G, GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final int TYPE_TITLE = 1;
    static final int TYPE_CHILD = 2;

    private final List<G> groups;
    private final boolean showTitle;
    /** Per list row: {group, child}, child -1 for the group's title. */
    private int[][] rows = new int[0][];

    public GroupRecyclerAdapter(List<G> groups, boolean showTitle) {
        this.groups = groups;
        this.showTitle = showTitle;
        updataData();
    }

    protected abstract int getChildCount(G group);

    protected abstract GVH onCreateGroupViewHolder(ViewGroup parent);

    protected abstract CVH onCreateChildViewHolder(ViewGroup parent);

    protected abstract void onBindGroupViewHolder(GVH holder, int groupPosition);

    protected abstract void onBindChildViewHolder(CVH holder, int groupPosition, int childPosition);

    /** The groups or their children changed: counts the rows again and shows them. */
    public void updataData() {
        int count = 0;
        for (G group : groups) {
            count += (showTitle ? 1 : 0) + getChildCount(group);
        }
        rows = new int[count][];
        int row = 0;
        for (int g = 0; g < groups.size(); g++) {
            if (showTitle) {
                rows[row++] = new int[]{g, -1};
            }
            for (int c = 0; c < getChildCount(groups.get(g)); c++) {
                rows[row++] = new int[]{g, c};
            }
        }
        notifyDataSetChanged();
    }

    /** {group, child} of a list row; child is -1 for a title row. */
    int[] rowAt(int position) {
        return rows[position];
    }

    @Override
    public int getItemCount() {
        return rows.length;
    }

    @Override
    public int getItemViewType(int position) {
        return rows[position][1] < 0 ? TYPE_TITLE : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_TITLE ? onCreateGroupViewHolder(parent) : onCreateChildViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] row = rows[position];
        if (row[1] < 0) {
            onBindGroupViewHolder((GVH) holder, row[0]);
        } else {
            onBindChildViewHolder((CVH) holder, row[0], row[1]);
        }
    }
}
