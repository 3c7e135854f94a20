/*
 * Handles a tap on a country in the indexed list by returning that country to the caller as the
 * activity result and closing the picker.
 */
package com.sylarex.countrypicker;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import me.yokeyword.indexablerv.IndexableAdapter;

final class CountryPickListener implements IndexableAdapter.OnItemContentClickListener {
    final PickCountryActivity activity;

    CountryPickListener(PickCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(Object entity) {
        // The item is cast to CountryEntity, so the adapter must hold only CountryEntity items.
        // Its JSON goes under the "country" extra with RESULT_OK before finish(), so the caller's
        // onActivityResult receives it.
        CountryEntity mEntity = (CountryEntity) entity;
        Log.e(PickCountryActivity.class.getSimpleName(), "onItemClick: " +mEntity.toJsonString());
        Intent intent = new Intent();
        intent.putExtra("country",mEntity.toJsonString());
        this.activity.setResult(Activity.RESULT_OK,intent);
        this.activity.finish();
    }
}
