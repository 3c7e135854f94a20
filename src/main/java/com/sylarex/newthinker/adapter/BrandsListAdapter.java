/*
 * Feeds an indexable list of brands. IndexableAdapter asks for a title holder for each index
 * letter and a content holder for each SortModel. Both holders are inflated from the country-list
 * layouts with one shared inflater. Content rows show only the brand's name.
 */
package com.sylarex.newthinker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.been.SortModel;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * The brands of the remote library under their index letters.
 */
public class BrandsListAdapter extends IndexableAdapter<SortModel> {
    private final LayoutInflater inflater;

    public BrandsListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract. Views are
        // looked up on itemView at every bind.
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_index_country, parent, false)) {
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_country, parent, false)) {
        };
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((TextView) holder.itemView.findViewById(R.id.tv_index)).setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, SortModel entity) {
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(entity.getName());
        // The reused country row has an icon slot that brands do not fill.
        holder.itemView.findViewById(R.id.item_icon).setVisibility(View.GONE);
    }
}
