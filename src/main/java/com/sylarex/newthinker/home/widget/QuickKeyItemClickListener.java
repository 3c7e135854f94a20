/*
 * Handles a tap on a quick key item by sending that key's id as a remote control request to the
 * device being edited.
 */
package com.sylarex.newthinker.home.widget;

import android.util.Log;
import android.view.View;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

final class QuickKeyItemClickListener extends OnItemClickListenerImp {

    final CustomRemoteKeyWidgetActivity activity;

    QuickKeyItemClickListener(CustomRemoteKeyWidgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, final int position) {
        super.onItemClick(view, position);
        // Looks up GlobalData.homeQuickKeyInfos by the clicked position, so that shared list has
        // to line up with the shown items; a shorter list throws IndexOutOfBoundsException.
        Log.e("keyType", "onItemClick: " + GlobalData.homeQuickKeyInfos.get(position).keyType.name());
        // keyId is cast to byte, so only its low eight bits are sent.
        GlobalData.soLib.rcHandle.thinkerCtrlRcReq(GlobalData.currentHome.mHomeId,
                GlobalData.editHost.mDeviceId, (byte) GlobalData.homeQuickKeyInfos.get(position).keyId);
    }
}
