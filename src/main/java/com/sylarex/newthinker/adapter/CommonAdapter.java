/*
 * Every row is inflated from mLayoutId, so all rows share one view type. onBindViewHolder looks up
 * the item by position and passes the item and its position to the subclass's convert.
 */
package com.sylarex.newthinker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.sylarex.newthinker.adapter.holder.ViewHolder;

import java.util.List;

/**
 * RecyclerView adapter over a list, one layout per row; subclasses fill each row in convert. The
 * adapter keeps the caller's list itself, not a copy.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected int mLayoutId;
    public List<T> mDatas;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    public abstract void convert(ViewHolder holder, T item, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(mContext, parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so binding never reaches mDatas.get.
        return mDatas == null ? 0 : mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * setDatas swaps the list without notifying the view, so the caller must notify it.
     * refreshData does that notification itself.
     */
    public void setDatas(List<T> datas) {
        mDatas = datas;
    }

    public void refreshData(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }
}
