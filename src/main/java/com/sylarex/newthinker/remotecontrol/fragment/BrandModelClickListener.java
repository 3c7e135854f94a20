package com.sylarex.newthinker.remotecontrol.fragment;

import android.view.View;

import com.sylarex.newthinker.been.SortModel;

/**
 * Passes the clicked model to onModelSelected on the brands fragment, the same call made for a
 * selected index item.
 */
final class BrandModelClickListener implements View.OnClickListener {
    final BrandsListFrg.BrandAdapter outer;
    final SortModel model;

    BrandModelClickListener(BrandsListFrg.BrandAdapter outer, SortModel model) {
        this.outer = outer;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        BrandsListFrg.onModelSelected(this.outer.outer, model);
    }
}
