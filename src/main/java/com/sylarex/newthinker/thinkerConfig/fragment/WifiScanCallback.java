/*
 * Receives scan results for the step-one fragment. It appends the names to wifiNames, shows the
 * list and refreshes wifiAdapter.
 */
package com.sylarex.newthinker.thinkerConfig.fragment;

import android.view.View;

import com.sylarex.newthinker.utils.WifiScanTask;

import java.util.List;

final class WifiScanCallback implements WifiScanTask.WifiScanListener {
    final ThinkerConfigStepOneFrg fragment;

    WifiScanCallback(ThinkerConfigStepOneFrg thinkerConfigStepOneFrg) {
        this.fragment = thinkerConfigStepOneFrg;
    }

    @Override
    public final void onScanComplete(List<String> list) {
        // An empty result leaves the list as it was. Results are appended, not replaced, so
        // repeated scans add to the earlier entries.
        if (list.size() != 0) {
            this.fragment.wifiNames.addAll(list);
            this.fragment.wifiList.setVisibility(View.VISIBLE);
            this.fragment.wifiAdapter.notifyDataSetChanged();
        }
    }
}
