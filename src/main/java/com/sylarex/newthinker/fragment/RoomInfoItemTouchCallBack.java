/*
 * Drag-and-drop callback for the RoomInfoFragment's device grid. Each move updates the list and
 * the adapter, and when the drag ends the order is saved if the item landed away from where the
 * long press began.
 */
package com.sylarex.newthinker.fragment;

import android.support.v7.widget.RecyclerView;

import com.sylarex.newthinker.interfaceimp.ItemTouchCallBack;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.GatherUtil;

final class RoomInfoItemTouchCallBack extends ItemTouchCallBack {

    private final RoomInfoFragment fragment;

    RoomInfoItemTouchCallBack(RoomInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // listPosition tracks the latest target, so after the drag it holds the drop position.
        fragment.listPosition = target.getAdapterPosition();
        GatherUtil.moveListItem(fragment.devices, viewHolder.getAdapterPosition(), fragment.listPosition);
        fragment.deviceAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // 0: drag finished (idle)
        if (actionState == 0) {
            // gridColumns holds the long-pressed start position. For example, pressing at 1 and
            // dropping at 4 saves the order, while dropping back at 1 saves nothing.
            if (fragment.gridColumns != fragment.listPosition) {
                DeviceUtils.saveDeviceOrder(fragment.devices);
            }
        }
    }

}
