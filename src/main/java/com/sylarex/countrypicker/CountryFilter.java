/*
 * Filters the search fragment's full country list by the typed text and feeds the matches into the
 * adapter's displayed list. Filter runs performFiltering on a worker thread, and that step only
 * reads searchFragment.countries. It runs publishResults on the UI thread, which replaces
 * adapter.countries, shows or hides the no-result view and refreshes the list.
 */
package com.sylarex.countrypicker;

import android.view.View;
import android.widget.Filter;

import java.util.ArrayList;

final class CountryFilter extends Filter {
    final SearchFragment.SearchAdapter adapter;
    CountryFilter(SearchFragment.SearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected final Filter.FilterResults performFiltering(CharSequence constraint) {
        ArrayList<CountryEntity> filter = new ArrayList<CountryEntity>();
        for (CountryEntity item : this.adapter.searchFragment.countries) {
            // An item matches if its pinyin starts with the constraint or its lower-cased name
            // contains it. For example, "ch" matches pinyin "china" as a prefix, and "na" matches
            // the name "China" through "china".
            if (item.getPinyin().startsWith(constraint.toString()) || item.getName().toLowerCase().contains(constraint)) {
                filter.add(item);
            }
        }
        Filter.FilterResults results = new Filter.FilterResults();
        results.count = filter.size();
        results.values = filter;

        return results;
    }

    @Override
    protected final void publishResults(CharSequence constraint, Filter.FilterResults results) {
        ArrayList<CountryEntity> filter = (ArrayList) results.values;
        this.adapter.countries.clear();
        this.adapter.countries.addAll(filter);
        // An empty result shows noResultView. INVISIBLE rather than GONE keeps the view's layout
        // space when there are matches.
        if (results.count == 0) {
           this.adapter.searchFragment.noResultView.setVisibility(View.VISIBLE);
        } else {
            this.adapter.searchFragment.noResultView.setVisibility(View.INVISIBLE);
        }
        this.adapter.notifyDataSetChanged();
    }
}
