/*
 * Message handler for DevBleScanFrg's BLE flow. Code 0, which DevBleScanCallback sends on a match,
 * builds a BleConfigManager bound to the fragment's timeoutHandler and connects to the stored
 * device address. Code 3 moves a LocationBase setup to pager page 1 after loading the current
 * SSID. Codes 1, 2 and 4 do nothing.
 */
package com.sylarex.newthinker.config.fragment;

import android.os.Handler;
import android.os.Message;

import com.sylarex.newthinker.config.BleConfigManager;
import com.sylarex.newthinker.enumdata.AddDevType;

final class DevBleScanHandler extends Handler {
    final DevBleScanFrg fragment;

    DevBleScanHandler(DevBleScanFrg devBleScanFrg) {
        this.fragment = devBleScanFrg;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                fragment.configActivity.bleHelper = new BleConfigManager(fragment.configActivity, fragment.timeoutHandler, fragment.configActivity.devType);
                // 初始化成功后连接扫描到的设备
                if (fragment.configActivity.bleHelper.initialize()) {
                    fragment.configActivity.bleHelper.connect(fragment.configActivity.bluetoothDevice.getAddress());
                }
            case 1:
                break;
            case 2:
            case 4:
                break;
            case 3:
                // Only LocationBase reacts here. The SSID is loaded into configFrg before the
                // activity's pager switches to page 1.
                if (fragment.configActivity.devType == AddDevType.LocationBase.ordinal()) {
                    fragment.configFrg.loadCurrentSsid();
                    fragment.configActivity.viewPager.setCurrentItem(1);
                }
            default:
                break;
        }
    }
}
