/*
 * Runnable that sends command 832 with a list-Wi-Fi-AP request to the activity's camera. It does
 * not handle the reply itself.
 */
package com.sylarex.newthinker.camera;

import com.tutk.IOTC.AVIOCTRLDEFs;

final class ListWifiApTask implements Runnable {

    final AdvancedSettingActivity activity;

    ListWifiApTask(AdvancedSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.camera.sendIOCtrl(0, 832, AVIOCTRLDEFs.SMsgAVIoctrlListWifiApReq.parseContent());
    }

}
