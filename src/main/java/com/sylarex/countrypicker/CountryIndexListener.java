/*
 * Holds the picker activity for the index adapter's title-click listener and keeps no other state.
 */
package com.sylarex.countrypicker;

import me.yokeyword.indexablerv.IndexableAdapter;

final class CountryIndexListener implements IndexableAdapter.OnItemTitleClickListener {
    final PickCountryActivity activity;

    CountryIndexListener(PickCountryActivity activity) {
        this.activity = activity;
    }
}
