/*
 * Runs on the UI thread once BrandLoadThread has filled sortModels. It attaches the indexed
 * adapter to indexableLayout and builds a BrandAdapter over a copy of the models for the search
 * list. It then loads the full list into the indexed adapter with an item-select listener, shows
 * every index letter, and finally hands the BrandAdapter to recyclerView.
 */
package com.sylarex.newthinker.remotecontrol.fragment;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.been.SortModel;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.SimpleHeaderAdapter;

final class BrandsUiUpdater implements Runnable {
    final BrandLoadThread brandThread;

    BrandsUiUpdater(BrandLoadThread brandThread) {
        this.brandThread = brandThread;
    }

    @Override
    public final void run() {
        this.brandThread.brandsFrag.indexableLayout.setAdapter(this.brandThread.brandsFrag.adapter);

        // The copy keeps the list handed to BrandAdapter separate from sortModels, so changes to
        // one leave the other intact.
        List<SortModel> list = new ArrayList<>();
        list.addAll(this.brandThread.brandsFrag.sortModels);
        this.brandThread.brandsFrag.brandAdapter = this.brandThread.brandsFrag.new BrandAdapter(this.brandThread.brandsFrag.remoteActivity, list);


        this.brandThread.brandsFrag.adapter.setDatas(this.brandThread.brandsFrag.sortModels, null);
        this.brandThread.brandsFrag.adapter.setOnItemContentClickListener(new BrandItemSelectListener(this));
        this.brandThread.brandsFrag.indexableLayout.showAllLetter();
        // The hot-brand header is added only when matchedModels is non-null.
        if (this.brandThread.brandsFrag.matchedModels != null) {
            // The header's index label is "↑" and its title is the hot-brands string.
            this.brandThread.brandsFrag.indexableHeader =
                    new SimpleHeaderAdapter<>(this.brandThread.brandsFrag.adapter, "↑", this.brandThread.brandsFrag.getString(R.string.text_hot_brands),
                            this.brandThread.brandsFrag.matchedModels);
            this.brandThread.brandsFrag.indexableLayout.addHeaderAdapter(this.brandThread.brandsFrag.indexableHeader);
        }

        this.brandThread.brandsFrag.recyclerView.setAdapter(this.brandThread.brandsFrag.brandAdapter);
    }
}
