/*
 * Stand-in for the grouped-list library's adapter (GroupedRecyclerViewAdapter, with its
 * OnChildClickListener and notifyDataChanged()): groups of children, each group under a
 * header row; the app's subclass counts the groups and children and binds their views.
 */
package com.timehop.stickyheadersrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.timehop.stickyheadersrecyclerview.holder.BaseViewHolder;

public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_CHILD = 2;

    /** Told which child of which group was clicked. */
    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter,
                BaseViewHolder holder, int groupPosition, int childPosition);
    }

    protected final Context mContext;
    private OnChildClickListener childClickListener;

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    /** Layout of a group's header row. */
    public abstract int getHeaderLayout();

    /** Layout of a child row. */
    public abstract int getChildLayout();

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    public void setOnChildClickListener(OnChildClickListener listener) {
        childClickListener = listener;
    }

    /** The groups changed: shows them again. */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /** {group, child} of a list position; child is -1 for the group's header. */
    public int[] positionOf(int position) {
        for (int group = 0; group < getGroupCount(); group++) {
            int rows = 1 + getChildrenCount(group);
            if (position < rows) {
                return new int[]{group, position - 1};
            }
            position -= rows;
        }
        return new int[]{-1, -1};
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            count += 1 + getChildrenCount(group);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return positionOf(position)[1] < 0 ? TYPE_HEADER : TYPE_CHILD;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? getHeaderLayout() : getChildLayout();
        final BaseViewHolder holder = new BaseViewHolder(
                LayoutInflater.from(mContext).inflate(layout, parent, false));
        if (viewType == TYPE_CHILD) {
            holder.itemView.setOnClickListener(view -> {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && childClickListener != null) {
                    int[] at = positionOf(position);
                    childClickListener.onChildClick(this, holder, at[0], at[1]);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int[] at = positionOf(position);
        if (at[1] < 0) {
            onBindHeaderViewHolder(holder, at[0]);
        } else {
            onBindChildViewHolder(holder, at[0], at[1]);
        }
    }
}
