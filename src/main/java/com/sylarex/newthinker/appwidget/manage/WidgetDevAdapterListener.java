/*
 * Handles taps on the grid of added devices: a click unmarks that device's keys in the full device
 * list and drops it from the added list, and a long press records its position. Both work directly
 * on the package-visible fields of the owning WidgetDevSetActivity.
 */
package com.sylarex.newthinker.appwidget.manage;

import com.sylarex.newthinker.appwidget.adapter.DevAdapter;
import com.sylarex.newthinker.appwidget.bean.WidgetKeyInfo;

final class WidgetDevAdapterListener implements DevAdapter.ItemListener {
    final WidgetDevSetActivity activity;
    WidgetDevAdapterListener(WidgetDevSetActivity activity) {
        this.activity = activity;
    }
    /**
     * Click to remove device.
     */
    @Override
    public final void onItemClick(int position) {
        // Entries whose devInfo is null are skipped, and only the first entry with a matching
        // device_id is reset.
        for (int i = 0; i < activity.listDevs.size(); i++) {
            if (activity.listDevs.get(i).devInfo == null) {
                continue;
            }
            if (activity.listDevs.get(i).devInfo.device_id == activity.addedDevs.get(position).devInfo.device_id) {
                for (WidgetKeyInfo info : activity.listDevs.get(i).keyInfos) {
                    info.isselected = false;
                }
                break;
            }
        }
        // The removal comes after the loop because the loop reads addedDevs.get(position) to find
        // the matching device.
        activity.addedDevs.remove(position);
        activity.refreshViews();
    }
    @Override
    public final void onItemLongClick(int position) {
        activity.longPressPosition = position;
    }
}
