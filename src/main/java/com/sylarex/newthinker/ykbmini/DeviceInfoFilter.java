/*
 * Filters the device list shown by the chooser screen's adapter. Android runs performFiltering off
 * the UI thread. It builds a new list from the activity's full devices list. publishResults then
 * runs on the UI thread, copies that list into the adapter's mDatas, toggles the no-result view
 * and refreshes the rows. The full list is never modified, so an empty query brings every device
 * back.
 */
package com.sylarex.newthinker.ykbmini;

import android.text.TextUtils;
import android.view.View;
import android.widget.Filter;

import com.gl.DeviceInfo;

import java.util.ArrayList;

final class DeviceInfoFilter extends Filter {
    private final YKBChooseActionDevListAty.DeviceListAdapter adapter;

    DeviceInfoFilter(YKBChooseActionDevListAty.DeviceListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected final FilterResults performFiltering(CharSequence charSequence) {
        ArrayList<DeviceInfo> resultList = new ArrayList<>();
        if (!TextUtils.isEmpty(charSequence.toString())) {
            for (DeviceInfo info : adapter.activity.devices) {
                // A device matches when its spelling from characterParser starts with the query,
                // or when its lowercased name contains the query anywhere. For example, the query
                // "li" matches a device named "Living Lamp".
                if (adapter.activity.characterParser.getSpelling(info.mName).startsWith(charSequence.toString()) || info.getName().toLowerCase().contains(charSequence)) {
                    resultList.add(info);
                }
            }
        } else {
            resultList.addAll(adapter.activity.devices);
        }
        FilterResults filterResults = new FilterResults();
        filterResults.count = resultList.size();
        filterResults.values = resultList;
        return filterResults;
    }

    @Override
    protected final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        ArrayList<DeviceInfo> resultList = (ArrayList<DeviceInfo>) filterResults.values;
        adapter.mDatas.clear();
        adapter.mDatas.addAll(resultList);
        // An empty result shows noResultView. INVISIBLE, rather than GONE, keeps the view's space
        // in the layout.
        if (filterResults.count == 0) {
            adapter.activity.noResultView.setVisibility(View.VISIBLE);
        } else {
            adapter.activity.noResultView.setVisibility(View.INVISIBLE);
        }
        adapter.notifyDataSetChanged();
    }
}
