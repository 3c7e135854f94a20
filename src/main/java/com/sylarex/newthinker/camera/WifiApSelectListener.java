/*
 * Updates the Wi-Fi dialog's security and signal labels for the access point at the selected
 * spinner position. It reads wifiApList directly, so spinner positions must match list indexes.
 */
package com.sylarex.newthinker.camera;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tutk.IOTC.AVIOCTRLDEFs;

final class WifiApSelectListener implements AdapterView.OnItemSelectedListener {

    final AdvancedSettingWifiDialogClickListener outer;
    final TextView securityView;
    final TextView signalView;

    WifiApSelectListener(AdvancedSettingWifiDialogClickListener advancedSettingWifiDialogClickListener, TextView securityView, TextView signalView) {
        this.outer = advancedSettingWifiDialogClickListener;
        this.securityView = securityView;
        this.signalView = signalView;
    }

    @Override
    public void onItemSelected(AdapterView<?> spinner, View view, int position, long id) {

        AVIOCTRLDEFs.SWifiAp wifiAp = AdvancedSettingActivity.wifiApList.get(position);
        // Encryption codes 0 to 6 map to fixed labels and any other value maps to "Unknown"; for
        // example, enctype 5 shows "WPA2 TKIP".
        String enctype = wifiAp.enctype == 0 ? "Invalid" :
                wifiAp.enctype == 1 ? "None" :
                        wifiAp.enctype == 2 ? "WEP" :
                                wifiAp.enctype == 6 ? "WPA2 AES" :
                                        wifiAp.enctype == 5 ? "WPA2 TKIP" :
                                                wifiAp.enctype == 4 ? "WPA AES" :
                                                        wifiAp.enctype == 3 ? "WPA TKIP" : "Unknown";
        this.securityView.setText(enctype);
        // The signal value is shown as a percentage, so 72 becomes "72 %".
        this.signalView.setText(((int) wifiAp.signal) + " %");
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

}
