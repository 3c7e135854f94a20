/*
 * Runs once the indexable list has finished building its index. It gives the search fragment the
 * activity's full country list and hides the loading overlay, reaching into the activity's
 * package-private fields to do so.
 */
package com.sylarex.countrypicker;

import android.view.View;

import me.yokeyword.indexablerv.IndexableAdapter;

final class ReloadCallback implements IndexableAdapter.IndexCallback<CountryEntity> {

    final PickCountryActivity activity;

    ReloadCallback(PickCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        this.activity.searchFragment.setCountries(this.activity.countries);
        this.activity.progressLayout.setVisibility(View.GONE);
    }
}
