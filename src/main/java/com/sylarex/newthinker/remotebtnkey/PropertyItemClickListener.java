/*
 * Applies a tapped list row to one of three properties of RCPropertiesAty, chosen by the type
 * fixed at construction. Type 1 sets the room and sends a room update for editHost. Type 2 sets
 * the carrier and type 3 sets the control host, and each resubmits the sub-device. Types 2 and 3
 * act only when the tap changes the current value, while type 1 sends on every tap, even for the
 * same room.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.util.Log;
import android.view.View;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.gl.ActionFullType;
import com.gl.DeviceInfo;
import com.gl.RoomInfo;
import com.gl.SubDevInfo;

import java.util.ArrayList;

/**
 * 列表点击监听
 */
final class PropertyItemClickListener extends OnItemClickListenerImp {

    final RCPropertiesAty activity;

    /**
     * 1 means room, 2 means carrier and 3 means control host; any other value makes every tap do
     * nothing.
     */
    final int type;

    PropertyItemClickListener(RCPropertiesAty activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onItemClick(View view, int position) {
        switch (type) {
            // 房间选择
            case 1:
                // The tapped position indexes roomList directly, so the list shown must keep the
                // same order as roomList.
                activity.room = activity.roomList.get(position);
                activity.roomNameView.setText(activity.room.mName);
                // editHost is changed in place before being passed to roomDeviceSet, so the update
                // carries the new room id.
                GlobalData.editHost.mRoomId = activity.room.mRoomId;
                activity.infoChanged = true;
                GlobalData.soLib.roomHandle.roomDeviceSet(GlobalData.currentHome.mHomeId,
                        ActionFullType.UPDATE, GlobalData.editHost);
                break;
            // 载频选择
            case 2:
                // carrierTypes is indexed by list position and compared with the carrier in
                // rcState; tapping the current carrier sends nothing.
                if (activity.carrierTypes[position] != activity.rcState.mCarrier) {
                    Log.e("Carry", "onItemClick: carrierTypes[position] = " + activity.carrierTypes[position]);
                    activity.carrierChanged = true;
                    // The control id and file id are kept from rcState and only the carrier is
                    // replaced.
                    SubDevInfo info = new SubDevInfo(GlobalData.editHost.mSubId,
                            GlobalData.editHost.mMainType, GlobalData.editHost.mSubType,
                            activity.rcState.mCtrlId, activity.rcState.mFileId,
                            activity.carrierTypes[position], GlobalData.editHost.mName,
                            new ArrayList<>(), GlobalData.editHost.mMd5);
                    activity.submitSubDevice(info);
                }
                break;
            // 控制主机选择
            case 3:
                if (activity.ctrlDevices.get(position).mDeviceId != activity.controlHost.mDeviceId) {
                    activity.needRefresh = true;
                    // controlHost is replaced before refreshHostState runs, and rcState is read
                    // after it, so the SubDevInfo takes its control id from the new host's mSubId
                    // and its file id and carrier from the refreshed state.
                    activity.controlHost = activity.ctrlDevices.get(position);
                    activity.refreshHostState();
                    SubDevInfo info = new SubDevInfo(GlobalData.editHost.mSubId,
                            GlobalData.editHost.mMainType, GlobalData.editHost.mSubType,
                            activity.controlHost.mSubId, activity.rcState.mFileId,
                            activity.rcState.mCarrier, GlobalData.editHost.mName,
                            new ArrayList<>(), GlobalData.editHost.mMd5);
                    activity.submitSubDevice(info);
                }
                break;
            default:
                break;
        }
    }
}
