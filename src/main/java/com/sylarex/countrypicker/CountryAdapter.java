/*
 * Supplies the row views for the indexed country list. IndexableAdapter groups the entities and
 * asks this adapter for two kinds of rows: group headers and country rows. Each kind has its own
 * layout and holder class. Binding casts the holder back to the type its matching create method
 * returned, so each create and bind pair must stay matched.
 */
package com.sylarex.countrypicker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import me.yokeyword.indexablerv.IndexableAdapter;

public final class CountryAdapter extends IndexableAdapter<CountryEntity> {

    /**
     * The inflater is taken once from the given context and reused for every row.
     */
    public CountryAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    private LayoutInflater inflater;

    @Override
    public final RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_index_country, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_country, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public final void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
        // indexTitle is the group label the library passes in for this header row.
        titleViewHolder.indexView.setText(indexTitle);
    }

    @Override
    public final void onBindContentViewHolder(RecyclerView.ViewHolder holder, CountryEntity entity) {
        ContentViewHolder contentVH = (ContentViewHolder) holder;

        contentVH.nameView.setText(entity.getName());
        // The flag is a drawable id found by name when the list was loaded. When no drawable
        // matched it is 0, and setImageResource then shows no image.
        contentVH.iconView.setImageResource(entity.getFlag());
    }

    private final class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView indexView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            indexView = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    private final class ContentViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView iconView;

        public ContentViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            iconView = (ImageView) itemView.findViewById(R.id.item_icon);
        }
    }
}
