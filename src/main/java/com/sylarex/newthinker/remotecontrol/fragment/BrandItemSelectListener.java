package com.sylarex.newthinker.remotecontrol.fragment;

import com.sylarex.newthinker.been.SortModel;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * Casts the selected item to SortModel and passes it to onModelSelected on the brands fragment.
 */
final class BrandItemSelectListener implements IndexableAdapter.OnItemContentClickListener {
    final BrandsUiUpdater uiUpdater;

    BrandItemSelectListener(BrandsUiUpdater uiUpdater) {
        this.uiUpdater = uiUpdater;
    }

    @Override
    public final void onItemClick(Object item) {
        SortModel data = (SortModel) item;
        BrandsListFrg.onModelSelected(this.uiUpdater.brandThread.brandsFrag, data);
    }
}
