/*
 * Builds the picker rows from the current home in GlobalData: one row per road of each slave
 * device, with room and road names and a fresh LightCtrlInfo with all roads off. Each row is
 * checked against every group in GlobalData.lightMutiCtrlInfos. A road used by the group being
 * edited marks the row chosen and turns that road on. A road used by any other group marks it
 * added.
 */
package com.sylarex.newthinker.utils;

import android.content.Context;
import android.text.TextUtils;

import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.LightCtrlInfo;
import com.gl.LightMultCtrlInfo;
import com.gl.RoomInfo;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.been.MutiCtrlDeviceAllInfo;
import com.sylarex.newthinker.data.GlobalData;

import java.util.ArrayList;
import java.util.List;

/**
 * The switch roads a multi-control group can join: one row per road of every switch of the home.
 * A road in another group is marked added; when editing a group, its own roads come chosen.
 */
public class MutiCtrlUtils {

    public static List<MutiCtrlDeviceAllInfo> getMutiCtrlDevices(Context context, boolean isEdit) {
        List<MutiCtrlDeviceAllInfo> rows = new ArrayList<>();
        String homeId = GlobalData.currentHome.mHomeId;
        List<RoomInfo> rooms = GlobalData.soLib.roomHandle.getRoomList(homeId);
        for (DeviceInfo device : GlobalData.soLib.roomHandle.getDeviceListAll(homeId)) {
            // Only SLAVE devices become rows.
            if (device.mMainType != DeviceMainType.SLAVE) {
                continue;
            }
            // Slave types other than the six listed give 0 roads, so no rows.
            int roads = roads(device);
            for (int road = 0; road < roads; road++) {
                MutiCtrlDeviceAllInfo row = new MutiCtrlDeviceAllInfo();
                row.dev = device;
                row.fb1Road = road;
                row.drawable = R.drawable.homepage_fb2_a_normal;
                row.room = context.getString(R.string.text_default_room);
                // The last room with a matching id wins. With no match, the default room string
                // stays.
                for (RoomInfo room : rooms) {
                    if (room.mRoomId == device.mRoomId) {
                        row.room = room.mName;
                    }
                }
                // Note names are looked up with 1-based road numbers, so road 0 is asked for as 1.
                row.roadName = GlobalData.soLib.roomHandle.getSwitchNoteName(homeId, device.mDeviceId, road + 1);
                if (TextUtils.isEmpty(row.roadName)) {
                    // Fallback name, e.g. device "Hall" at road 1 gives "Hall B".
                    row.roadName = device.mName + " " + (char) ('A' + road);
                }
                // Each row gets its own LightCtrlInfo, so setting a road touches only this row.
                row.ctrlInfo = new LightCtrlInfo(device.mMd5, device.mSubId, false, false, false, false);
                if (GlobalData.lightMutiCtrlInfos != null) {
                    for (LightMultCtrlInfo group : GlobalData.lightMutiCtrlInfos) {
                        // A group counts as own only when editing and an edited group is set. With
                        // isEdit false, every group using the road marks the row added.
                        boolean own = isEdit && GlobalData.editLightMultCtrlInfo != null
                                && group.mId == GlobalData.editLightMultCtrlInfo.mId;
                        if (usesRoad(group, device, road)) {
                            if (own) {
                                row.isChoose = true;
                                // Only this row's road is turned on. A three-road switch in the
                                // edited group gives three rows, each with one flag set.
                                setRoad(row.ctrlInfo, road);
                            } else {
                                row.isAdd = true;
                            }
                        }
                    }
                }
                rows.add(row);
            }
        }
        return rows;
    }

    private static int roads(DeviceInfo device) {
        switch (GlobalData.soLib.roomHandle.getSlaveType(device.mSubType)) {
            case FB1_1:
            case FB1_NEUTRAL_1:
                return 1;
            case FB1_2:
            case FB1_NEUTRAL_2:
                return 2;
            case FB1_3:
            case FB1_NEUTRAL_3:
                return 3;
            default:
                return 0;
        }
    }

    private static boolean usesRoad(LightMultCtrlInfo group, DeviceInfo device, int road) {
        for (LightCtrlInfo light : group.mLightCtrls) {
            if (TextUtils.equals(light.mMd5, device.mMd5) && light.mSubId == device.mSubId) {
                // The flags are indexed A to D by road. roads() returns at most 3, so the road
                // stays within the array.
                boolean[] ctrl = {light.mACtrl, light.mBCtrl, light.mCCtrl, light.mDCtrl};
                if (ctrl[road]) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void setRoad(LightCtrlInfo info, int road) {
        switch (road) {
            case 0:
                info.mACtrl = true;
                break;
            case 1:
                info.mBCtrl = true;
                break;
            case 2:
                info.mCCtrl = true;
                break;
            default:
                info.mDCtrl = true;
                break;
        }
    }
}
