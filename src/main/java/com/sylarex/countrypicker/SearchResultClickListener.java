/*
 * Click handler for one search-result row. It looks up the row's country through the view holder,
 * returns it to the caller as a JSON "country" extra with RESULT_OK, and finishes the activity,
 * the same result CountryPickListener gives for the indexed list.
 */
package com.sylarex.countrypicker;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

final class SearchResultClickListener implements View.OnClickListener {
    final SearchFragment.SearchAdapter adapter;
    final SearchFragment.SearchAdapter.SearchViewHolder holder;

    SearchResultClickListener(SearchFragment.SearchAdapter adapter, SearchFragment.SearchAdapter.SearchViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time rather than bind time, so it follows later changes to
        // the list. It indexes adapter.countries, the filtered list, not the full one.
        int adapterPosition = this.holder.getAdapterPosition();
        Log.e(SearchFragment.class.getSimpleName(), "onItemClick: ".concat(String.valueOf(this.adapter.countries.get(adapterPosition).toJsonString())));
        Intent intent = new Intent();
        intent.putExtra("country", this.adapter.countries.get(adapterPosition).toJsonString());
        this.adapter.activity.setResult(Activity.RESULT_OK, intent);
        this.adapter.activity.finish();
    }
}
