/*
 * If the phone is already on the fragment's target network, starts device discovery for the
 * current home. Otherwise it opens WiFiSwitchActivity with that SSID and waits for its result
 * under request code 1010.
 */
package com.sylarex.newthinker.thinkerConfig.fragment;

import android.content.Intent;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.thinkerConfig.WiFiSwitchActivity;

final class ConnectWifiTask implements Runnable {
    final ThinkerConfigStepThreeFrg fragment;

    ConnectWifiTask(ThinkerConfigStepThreeFrg thinkerConfigStepThreeFrg) {
        this.fragment = thinkerConfigStepThreeFrg;
    }

    @Override
    public final void run() {
        if (this.fragment.isConnectedTo(this.fragment.ssid)) {
            this.fragment.startConfigProgress();
            GlobalData.soLib.guideHandle.startDiscoverDevice(GlobalData.currentHome.mHomeId);
            // Cleared after discovery starts; TimeoutDialogListener sets it back to true when the
            // timeout dialog is confirmed.
            this.fragment.deviceFound = false;
            return;
        }
        // 当前未连接目标WiFi，跳转切换WiFi页面
        Intent intent = new Intent(this.fragment.activity, WiFiSwitchActivity.class);
        intent.putExtra("SSID", this.fragment.ssid);
        this.fragment.startActivityForResult(intent, 1010);
    }
}
