/*
 * Searches the LAN through the IOTC Camera and appends one CameraSearchItem per result to
 * activity.items. Items whose serial matches an existing device's mCamUid are marked selected,
 * then message 0 goes to the activity handler so the list refreshes.
 */
package com.sylarex.newthinker.camera;

import com.gl.DeviceInfo;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.st_LanSearchInfo;

/**
 * 局域网搜索任务
 */
final class LanSearchTask implements Runnable {
    final CameraSearchListActivity activity;

    LanSearchTask(CameraSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        st_LanSearchInfo[] info = Camera.SearchLAN();
        if(info!=null&&info.length>0){
            for (st_LanSearchInfo anInfo : info) {
                // trim drops leading and trailing characters at or below U+0020, such as NUL
                // padding left in the fixed fields.
                activity.items.add(activity.new CameraSearchItem(new String(anInfo.UID).trim(),new String(anInfo.IP).trim()));
            }
        }
        for (int i = 0; i < activity.items.size(); i++) {
            for (DeviceInfo device:activity.deviceList) {
                // The match ignores case, so a serial "abc1" counts as the already-added device
                // "ABC1".
                if(activity.items.get(i).deviceSerial.equalsIgnoreCase(device.mCamUid)){
                    activity.items.get(i).selected = true;
                }
            }
        }
        activity.handler.sendEmptyMessage(0);
    }
}
