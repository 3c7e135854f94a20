/*
 * Sends each change of the search text, lowercased, to the adapter's filter, which matches
 * asynchronously. Submitting the query does nothing extra.
 */
package com.sylarex.newthinker.ykbmini;

import android.support.v7.widget.SearchView;

final class YKBChooseActionDevSearchListener implements SearchView.OnQueryTextListener {

    final YKBChooseActionDevListAty activity;

    YKBChooseActionDevSearchListener(YKBChooseActionDevListAty activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onQueryTextChange(String s) {
        activity.adapter.getFilter().filter(s.toLowerCase());
        // Returning false leaves the SearchView's default handling in place.
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        return false;
    }
}
