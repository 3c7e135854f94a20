/*
 * Handles a tap on an item in AddCustomQuickFrg's list. It inserts a quick key built from the
 * owner's keyType and the tapped item's mKeyId for the edited device, then finishes the activity.
 */
package com.sylarex.newthinker.addquickbtn.fragment;

import android.view.View;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.gl.ActionFullType;
import com.gl.DeviceQuickInfo;

final class CustomQuickKeyClickListener extends OnItemClickListenerImp {
    final AddCustomQuickFrg owner;

    CustomQuickKeyClickListener(AddCustomQuickFrg owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onItemClick(View v, int position) {
        // position must index owner.keyInfos. Both values are cast to byte, so values above 127
        // wrap negative.
        DeviceQuickInfo info = new DeviceQuickInfo(0,
                (byte) owner.keyType,
                (byte) owner.keyInfos.get(position).mKeyId);
        GlobalData.soLib.rcHandle.roomDeviceQuickSet(
                GlobalData.currentHome.mHomeId,
                GlobalData.editHost.mDeviceId,
                ActionFullType.INSERT,
                info);
        owner.activity.finish();
    }
}
