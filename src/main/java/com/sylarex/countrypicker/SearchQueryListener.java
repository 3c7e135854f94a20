/*
 * Reacts to each edit of the search box. It shows the search fragment when the trimmed text is
 * non-empty and hides it when the text is empty, then filters the list with the untrimmed text.
 */
package com.sylarex.countrypicker;

import android.support.v7.widget.SearchView;

final class SearchQueryListener implements SearchView.OnQueryTextListener {
    final PickCountryActivity activity;

    SearchQueryListener(PickCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        // Whitespace-only text counts as empty, so "  " hides the fragment. The isHidden checks
        // skip committing a transaction that would change nothing.
        if (newText.trim().length() > 0) {
            if (this.activity.searchFragment.isHidden()) {
                this.activity.getSupportFragmentManager()
                        .beginTransaction()
                        .show(this.activity.searchFragment)
                        .commit();
            }
        } else if (!this.activity.searchFragment.isHidden()) {
            this.activity.getSupportFragmentManager()
                    .beginTransaction()
                    .hide(this.activity.searchFragment)
                    .commit();
        }

        this.activity.searchFragment.filterCountries(newText);
        // Returning false leaves the default SearchView handling in place. Submit adds nothing,
        // because filtering already runs on every change.
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        return false;
    }
}
