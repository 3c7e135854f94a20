/*
 * Filters the fragment's full sortModels list on the Filter's worker thread, keeping models whose
 * pinyin starts with the query or whose lower-cased name contains it. publishResults then refills
 * the adapter's mDatas with the matches, toggles noResultView and refreshes the adapter.
 */
package com.sylarex.newthinker.remotecontrol.fragment;

import android.util.Log;
import android.view.View;
import android.widget.Filter;

import com.sylarex.newthinker.been.SortModel;

import java.util.ArrayList;
import java.util.List;

final class BrandsFilter extends Filter {
    final BrandsListFrg.BrandAdapter brandsAdapter;

    BrandsFilter(BrandsListFrg.BrandAdapter brandsAdapter) {
        super();
        this.brandsAdapter = brandsAdapter;
    }

    @Override
    protected final Filter.FilterResults performFiltering(CharSequence constraint) {

        List<SortModel> mFilterList = new ArrayList<>();
        for (SortModel sortModel : this.brandsAdapter.outer.sortModels) {
            Log.e("BrandsListFrg", " pingYin:" + sortModel.getPinyin());
            // Example: query "hai" keeps pinyin "haier" by prefix and name "Haier" by substring.
            // The pinyin test is case-sensitive, so an upper-case query matches no pinyin unless
            // it is lower-cased first, as BrandSearchListener does.
            if (sortModel.getPinyin().startsWith(constraint.toString()) ||
                    sortModel.getName().toLowerCase().contains(constraint)) {
                mFilterList.add(sortModel);
            }
        }

        FilterResults results = new FilterResults();
        results.count = mFilterList.size();
        results.values = mFilterList;

        return results;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void publishResults(CharSequence constraint, Filter.FilterResults results) {
        List<SortModel> mFilterList = (ArrayList<SortModel>) results.values;
        this.brandsAdapter.mDatas.clear();
        this.brandsAdapter.mDatas.addAll(mFilterList);
        if (results.count == 0) {
            this.brandsAdapter.outer.noResultView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the empty-result view's space in the layout, unlike GONE.
            this.brandsAdapter.outer.noResultView.setVisibility(View.INVISIBLE);
        }

        this.brandsAdapter.notifyDataSetChanged();
    }
}
