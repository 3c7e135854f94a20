/*
 * OK-button handler of the Wi-Fi dialog. It sends the selected access point's ssid, mode and
 * encryption type with the typed password, marks wifiChanged, and shows the network name in bold
 * with a connecting status.
 */
package com.sylarex.newthinker.camera;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.sylarex.newthinker.R;
import com.tutk.IOTC.AVIOCTRLDEFs;

final class WifiConnectClickListener implements View.OnClickListener {

    final AdvancedSettingWifiDialogClickListener outer;
    final EditText passwordField;
    final Spinner spinner;
    final AlertDialog dialog;

    WifiConnectClickListener(AdvancedSettingWifiDialogClickListener outer, EditText passwordField, Spinner spinner, AlertDialog dialog) {
        this.outer = outer;
        this.passwordField = passwordField;
        this.spinner = spinner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {

        String strWiFiPassword = this.passwordField.getText().toString();
        // The spinner position indexes wifiApList directly; the dialog disables OK when the list
        // is empty.
        AVIOCTRLDEFs.SWifiAp wifiAp = AdvancedSettingActivity.wifiApList.get(this.spinner.getSelectedItemPosition());
        if (this.outer.activity.camera != null && wifiAp != null) {
            // The password is sent as bytes in the platform default charset.
            this.outer.activity.camera.sendIOCtrl(0, 834, AVIOCTRLDEFs.SMsgAVIoctrlSetWifiReq.parseContent(wifiAp.ssid, strWiFiPassword.getBytes(), wifiAp.mode, wifiAp.enctype));
            AdvancedSettingActivity.wifiChanged = true;
            this.outer.activity.wifiNameText.setText(AdvancedSettingActivity.decodeSsid(wifiAp.ssid));
            this.outer.activity.wifiNameText.setTypeface(null, Typeface.BOLD);
            this.outer.activity.wifiStatusText.setText(this.outer.activity.getText(R.string.tips_wifi_connecting));
        }
        // The dialog closes even when nothing was sent because the camera was null.
        this.dialog.dismiss();
    }

}
