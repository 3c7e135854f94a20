/*
 * Builds and shows a Wi-Fi network dialog on each click. The SSID spinner is filled from the
 * static AdvancedSettingActivity.wifiApList, so spinner positions line up with list indexes.
 * WifiApSelectListener and WifiConnectClickListener both read the access point at the selected
 * position and rely on that alignment. The checkbox toggles password visibility, OK sends the
 * chosen network and password through WifiConnectClickListener, and Cancel only dismisses.
 */
package com.sylarex.newthinker.camera;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.tutk.IOTC.AVIOCTRLDEFs;

final class AdvancedSettingWifiDialogClickListener implements View.OnClickListener {

    final AdvancedSettingActivity activity;

    AdvancedSettingWifiDialogClickListener(AdvancedSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final AlertDialog dialog = new AlertDialog.Builder(this.activity).create();
        dialog.setTitle(this.activity.getText(R.string.dialog_ManagWiFiNetworks));
        dialog.setIcon(android.R.drawable.ic_menu_more);

        LayoutInflater inflater = dialog.getLayoutInflater();
        View layout = inflater.inflate(R.layout.manage_device_wifi, null);
        dialog.setView(layout);

        Spinner spinner = (Spinner) layout.findViewById(R.id.spinWiFiSSID);
        TextView txtWiFiSecurity = (TextView) layout.findViewById(R.id.txtWiFiSecurity);
        TextView txtWiFiSignal = (TextView) layout.findViewById(R.id.txtWiFiSignal);
        EditText edtWiFiPassword = (EditText) layout.findViewById(R.id.edtWiFiPassword);
        CheckBox chbShowHiddenPassword = (CheckBox) layout.findViewById(R.id.chbShowHiddenPassword);
        Button btnOK = (Button) layout.findViewById(R.id.btnOK);
        Button btnCancel = (Button) layout.findViewById(R.id.btnCancel);
        // Each entry is converted from an access point's ssid bytes with decodeSsid, in list
        // order, so index i of this array and of wifiApList describe the same network.
        String[] ssid = new String[AdvancedSettingActivity.wifiApList.size()];
        for (int i = 0; i < AdvancedSettingActivity.wifiApList.size(); i++) {
            ssid[i] = AdvancedSettingActivity.decodeSsid(AdvancedSettingActivity.wifiApList.get(i).ssid);
        }
        // An empty list gives the spinner nothing to select, so the inputs and OK are disabled. OK
        // reads wifiApList at the selected position, which an empty list cannot supply.
        if (AdvancedSettingActivity.wifiApList.size() == 0) {
            spinner.setEnabled(false);
            btnOK.setEnabled(false);
            chbShowHiddenPassword.setEnabled(false);
            edtWiFiPassword.setEnabled(false);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.activity, android.R.layout.simple_spinner_item, ssid);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new WifiApSelectListener(this, txtWiFiSecurity, txtWiFiSignal));
        // Adds 5 dp to the checkbox's left padding. Density converts dp to pixels, so at density
        // 2.0 the existing left padding grows by 10 px.
        float scale = AdvancedSettingWifiDialogClickListener.this.activity.getResources().getDisplayMetrics().density;
        chbShowHiddenPassword.setPadding(chbShowHiddenPassword.getPaddingLeft() + ((int) (5.0f * scale)), chbShowHiddenPassword.getPaddingTop(), chbShowHiddenPassword.getPaddingRight(), chbShowHiddenPassword.getPaddingBottom());
        chbShowHiddenPassword.setOnCheckedChangeListener(new PasswordVisibilityListener(this, edtWiFiPassword));
        btnOK.setOnClickListener(new WifiConnectClickListener(this, edtWiFiPassword, spinner, dialog));
        btnCancel.setOnClickListener(new DialogDismissClickListener(this, dialog));
        dialog.show();
    }

}
