/*
 * Drives brand search from the query text: a non-blank query shows the search container and runs
 * the brand adapter's filter on the lower-cased text, while a blank one only hides the container
 * and leaves the last filter result in place.
 */
package com.sylarex.newthinker.remotecontrol.fragment;

import android.support.v7.widget.SearchView;
import android.view.View;

final class BrandSearchListener implements SearchView.OnQueryTextListener {
    final BrandsListFrg brandsFrag;

    BrandSearchListener(BrandsListFrg brandsFrag) {
        this.brandsFrag = brandsFrag;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        if (query.trim().length() > 0) {
            if (this.brandsFrag.searchContainer.getVisibility() == View.GONE) {
                this.brandsFrag.searchContainer.setVisibility(View.VISIBLE);
            }
            this.brandsFrag.brandAdapter.getFilter().filter(query.toLowerCase());
        } else {
            if (this.brandsFrag.searchContainer.getVisibility() == View.VISIBLE) {
                this.brandsFrag.searchContainer.setVisibility(View.GONE);
            }
        }

        // Returning false leaves the SearchView's default handling in place.
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        return false;
    }
}
