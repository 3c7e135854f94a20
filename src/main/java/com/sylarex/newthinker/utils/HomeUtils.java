/*
 * Checks whether a home meets the Thinker and location-host requirement: it returns -1 when it
 * does, else the string resource id of the message to show. It needs a non-empty control center
 * that matches the mMd5 of a Thinker device, then any location host in the same device list.
 */
package com.sylarex.newthinker.utils;

import android.text.TextUtils;
import android.util.Log;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.gl.GlDevType;
import com.gl.HomeInfo;

import java.util.List;

public class HomeUtils {

    /**
     * 检测家庭主控是否为当前家庭中的Thinker且存在定位主机，满足返回-1，否则返回提示文字的资源id
     */
    public static int checkThinkerRequirement(HomeInfo info) {
        Log.e("HomeUtils", " mCtrlCenter:" + info.mCtrlCenter);
        if(TextUtils.isEmpty(info.mCtrlCenter)) {
            return R.string.text_part_need_thinker;
        }
        boolean findThinker = false;
        // The device list is read for GlobalData.currentHome, not for info, and both passes below
        // walk this one list.
        List<DeviceInfo>  deviceList = GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId);
        for (DeviceInfo deviceInfo : deviceList) {
            // values()[mSubType] treats mSubType as an enum ordinal, so an index outside
            // GlDevType's range throws ArrayIndexOutOfBoundsException; it is only evaluated for
            // SYLAREX devices.
            if (deviceInfo.mMainType == DeviceMainType.SYLAREX
                    && GlDevType.values()[deviceInfo.mSubType] == GlDevType.THINKER) {
                    if (deviceInfo.mMd5.equals(info.mCtrlCenter)) {
                        findThinker = true;
                        break;
                }
            }
        }
        if(!findThinker) {
            return R.string.text_part_need_thinker;
        }
        // Any Sylarex location host in the home passes; it is not matched against the control
        // center.
        for (DeviceInfo deviceInfo : deviceList) {
            if (deviceInfo.mMainType == DeviceMainType.SYLAREX
                    && GlDevType.values()[deviceInfo.mSubType] == GlDevType.LOCATION_HOST) {
                return -1;
            }
        }
        return R.string.text_no_location_host;
    }
}
