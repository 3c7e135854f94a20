/*
 * Stand-in for the EZ demo's device settings screen: shows the cloud device's name, serial and
 * status.
 */
package com.videogo.devicemgt;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.videogo.openapi.bean.EZDeviceInfo;

/**
 * Shows the parcelled device's name, serial and online state as plain text, or nothing when
 * absent.
 */
public class EZDeviceSettingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("Bundle");
        EZDeviceInfo device = bundle == null ? null : (EZDeviceInfo) bundle.getParcelable("com.videogo.EXTRA_DEVICE_INFO");
        TextView text = new TextView(this);
        text.setId(android.R.id.text1);
        text.setText(device == null ? "" : device.getDeviceName() + "\n" + device.getDeviceSerial()
                + "\n" + (device.getStatus() == 1 ? "online" : "offline"));
        setContentView(text);
    }
}
