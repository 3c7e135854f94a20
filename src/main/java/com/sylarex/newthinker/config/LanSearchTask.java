/*
 * Background job that runs a blocking LAN camera search, adds each found UID and IP to the
 * activity's result list, flags results whose UID matches a known device, and finally sends empty
 * message 0 to the activity's handler.
 */
package com.sylarex.newthinker.config;

import com.gl.DeviceInfo;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.st_LanSearchInfo;

final class LanSearchTask implements Runnable {
    final AddCameraDeviceActivity activity;

    LanSearchTask( AddCameraDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        st_LanSearchInfo[] searchResult = Camera.SearchLAN();
        if (searchResult != null && searchResult.length > 0) {
            for (st_LanSearchInfo info : searchResult) {
                // Results are appended, not replaced; trim removes every character up to U+0020,
                // so trailing NUL padding in the byte arrays is stripped too.
                activity.searchResults.add(activity.new SearchResult(new String(info.UID).trim(), new String(info.IP).trim()));
            }
        }
        // Mark search results whose UID already belongs to a known device
        for (int i = 0; i < activity.searchResults.size(); i++) {
            for (DeviceInfo devInfo : activity.devices) {
                // UIDs are compared ignoring case.
                if (activity.searchResults.get(i).uid.equalsIgnoreCase(devInfo.mCamUid)) {
                    activity.searchResults.get(i).checked = true;
                }
            }
        }
        activity.handler.sendEmptyMessage(0);
    }
}
