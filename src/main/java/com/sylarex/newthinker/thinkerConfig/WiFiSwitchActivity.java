/*
 * Asks the user to join the Wi-Fi network named in the "SSID" extra, and reports RESULT_OK once
 * the phone is on it. onResume re-checks the connection each time the screen comes back, so
 * returning from the system Wi-Fi settings refreshes the button label, icon state and status text.
 * onClick checks again and either finishes with RESULT_OK or opens Wi-Fi settings. Both paths
 * share isConnectedTo, which compares the phone's current SSID with the target.
 */
package com.sylarex.newthinker.thinkerConfig;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;

public class WiFiSwitchActivity extends BaseActivity {

    private ImageView linkStateIcon;
    private TextView linkStateText;
    private Button nextBtn;
    private TextView ssidText;
    private String ssid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_switch);
        // Replaces the "" default with whatever the extra holds, which is null when the extra is
        // absent.
        ssid = getIntent().getStringExtra("SSID");
        initView();
    }

    @Override
    public void initView() {
        nextBtn = (Button) findViewById(R.id.next_btn);
        nextBtn.setOnClickListener(this);
        linkStateIcon = (ImageView) findViewById(R.id.link_state);
        linkStateText = (TextView) findViewById(R.id.link_state_tv);
        ssidText = (TextView) findViewById(R.id.ssid);
        ssidText.setText(ssid);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the state updates after the user changes
        // networks elsewhere.
        if (isConnectedTo(ssid)) {
            nextBtn.setText(R.string.text_next);
            linkStateIcon.setSelected(true);
            linkStateText.setText(R.string.text_connect_router);
        } else {
            nextBtn.setText(R.string.text_set_wifi);
            linkStateIcon.setSelected(false);
            linkStateText.setText(R.string.text_not_connect_router);
        }
    }

    private boolean isConnectedTo(String ssid) {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiConnectionInfo = wifiManager.getConnectionInfo();
        String connectSSID = wifiConnectionInfo.getSSID();
        // Strip the surrounding quotes from the reported SSID
        if (connectSSID.substring(0, 1).equals("\"") && connectSSID.substring(connectSSID.length() - 1, connectSSID.length()).equals("\"")) {
            connectSSID = connectSSID.substring(1, connectSSID.length() - 1);
        }
        // For example, if the phone reports "\"HomeNet\"" and ssid is HomeNet, this returns true.
        // TextUtils.equals also treats two nulls as equal.
        return TextUtils.equals(connectSSID, ssid);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.next_btn:
                // The check is repeated at click time instead of trusting the label set in
                // onResume, because the network may have changed since then.
                if (isConnectedTo(ssid)) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Intent wifiSettingsIntent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                    startActivity(wifiSettingsIntent);
                }
                break;
            default:
                break;
        }
    }

}
