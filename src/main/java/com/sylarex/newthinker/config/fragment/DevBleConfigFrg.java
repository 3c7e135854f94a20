/*
 * Second step of Bluetooth provisioning. It shows the phone's current Wi-Fi name and lets the user
 * switch networks in the system settings. It sends the SSID and password as JSON through the
 * hosting BleConfigAty's bleHelper. A 90-second timeout runnable is posted on send and removed
 * when the view is destroyed. The SSID is loaded only by loadCurrentSsid, which onResume calls
 * after the user returns from the Wi-Fi settings screen.
 */
package com.sylarex.newthinker.config.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.config.BleConfigAty;
import com.sylarex.newthinker.utils.BluetoothUtils;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.NetWortUtil;
import com.sylarex.newthinker.widget.SimpleHUD;

@SuppressLint("ValidFragment")
public class DevBleConfigFrg extends BaseFragment {

    private EditText pwdEdit;
    private TextView currentNetView;

    private String ssid;
    /**
     * Set when Wi-Fi settings are opened, so the next onResume reloads the SSID once and then
     * clears the flag.
     */
    boolean waitingWifiReturn;
    private TextView changeWifiView;

    Handler handler = new Handler();
    BleConfigAty configActivity;

    @Override
    public final View createView(LayoutInflater inflater) {
        // The host activity must be a BleConfigAty. The cast happens here because createView runs
        // before setupViews, onClick and loadCurrentSsid use it.
        configActivity = (BleConfigAty) activity;
        return inflater.inflate(R.layout.airkiss_frg, null);
    }

    @Override
    protected final void setupViews(View view) {
        pwdEdit = (EditText) view.findViewById(R.id.pwd);
        currentNetView = (TextView) view.findViewById(R.id.current_net);
        view.findViewById(R.id.confirm).setOnClickListener(this);
        changeWifiView = (TextView) view.findViewById(R.id.change_wifi);
        changeWifiView.setOnClickListener(this);
    }

    @Override
    public final void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("DevBleConfigFrg", "onResume: ");
        if (waitingWifiReturn) {
            waitingWifiReturn = false;
            loadCurrentSsid();
        }
    }


    /**
     * Strips the quotes from getSSID and shows the name. When the connection is 5 GHz, it also
     * shows a warning dialog whose button leads to the settings.
     */
    public final void loadCurrentSsid() {
        WifiManager wifiManager = (WifiManager) configActivity.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        String s = wifiManager.getConnectionInfo().getSSID();
        if (s.substring(0, 1).equals("\"") && s.substring(s.length() - 1, s.length())
                .equals
                        ("\"")) {
            ssid = s.substring(1, s.length() - 1);
        } else {
            ssid = s;
        }
        currentNetView.setText(ssid);
        if (NetWortUtil.is5GWifi(wifiManager)) {
            DialogUtils.showDialog(activity, activity.getString(R.string.text_5g_net_title),
                    activity.getString(R.string.text_5g_net_tip),
                    new DevBleSettingsListener(this), true, R.string.text_go_setting, R.string.cancel);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // The trimmed password and ssid go through BluetoothUtils.buildSsidJson. ssid
                // stays null until loadCurrentSsid has run.
                String password = pwdEdit.getText().toString().trim();
                String s = BluetoothUtils.buildSsidJson(ssid, password);
                configActivity.bleHelper.sendConfig(s);
                SimpleHUD.showLoadingMessage(configActivity, getString(R.string.text_requesting),
                        true);
                // 90000 ms is 90 s. Each press posts another copy of the task, and removeCallbacks
                // in onDestroyView clears every pending copy of this runnable.
                handler.postDelayed(timeoutTask, 90000);
                break;
            case R.id.change_wifi:
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                // The flag is set after startActivity; the resume it waits for only happens once
                // the settings screen is left.
                waitingWifiReturn = true;
                break;
            default:
                break;
        }

    }

    /**
     * Created with this fragment when the instance is built.
     */
    Runnable timeoutTask = new DevBleTimeoutRunnable(this);

    @Override
    public void onDestroyView() {
        // Removing the task before the views go keeps the timeout from running against a fragment
        // whose views are gone.
        handler.removeCallbacks(timeoutTask);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
