/*
 * Drag-and-drop callback for the SceneFragment's macro list. Each move reorders macroList and the
 * adapter, and when the drag ends the full new order is sent for the current home if the item
 * changed place.
 */
package com.sylarex.newthinker.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.ItemTouchCallBack;
import com.sylarex.newthinker.utils.GatherUtil;
import com.gl.OrderInfo;

import java.util.ArrayList;

final class SceneItemTouchCallBack extends ItemTouchCallBack {

    private final SceneFragment fragment;

    SceneItemTouchCallBack(SceneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // dragToPosition follows each target, so when the drag ends it holds the drop position.
        fragment.dragToPosition = target.getAdapterPosition();
        GatherUtil.moveListItem(fragment.macroList, viewHolder.getAdapterPosition(), fragment.dragToPosition);
        fragment.sceneAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            // Both positions start equal when the drag begins, so a drag with no move compares
            // equal at the end.
            fragment.dragFromPosition = fragment.dragToPosition = viewHolder.getAdapterPosition();
        }
        // 0: drag finished (idle)
        if (actionState == 0) {
            // Sends nothing when dragToPosition equals dragFromPosition.
            if (fragment.dragFromPosition != fragment.dragToPosition) {
                // The request lists every macro with its new index; for example, moving A from 0
                // to 2 in [A,B,C] sends (B,0), (C,1), (A,2).
                ArrayList<OrderInfo> orderInfoList = new ArrayList<>();
                for (int i = 0; i < fragment.macroList.size(); i++) {
                    orderInfoList.add(new OrderInfo(fragment.macroList.get(i).mMacroId, i));
                }
                GlobalData.soLib.macroHandle.macroOrderReq(GlobalData.currentHome.mHomeId, orderInfoList);
            }
        }
    }

}
