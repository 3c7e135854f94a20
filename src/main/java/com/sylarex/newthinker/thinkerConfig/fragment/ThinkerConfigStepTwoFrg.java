/*
 * Guides the user to join the device's own Wi-Fi hotspot before the router details are entered.
 * onResume checks the current SSID with isWifiConnected and sets the button label, icon state and
 * status text. Next either opens ThinkerConfigStepOneFrg with devType or, when not connected,
 * opens the system Wi-Fi settings. The not-found link opens ThinkerResetActivity with the same
 * devType for a result. That result reaches onActivityResult, which only passes it on to the
 * superclass.
 */
package com.sylarex.newthinker.thinkerConfig.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.enumdata.AddDevType;
import com.sylarex.newthinker.start.CrashApplication;
import com.sylarex.newthinker.thinkerConfig.ThinkerResetActivity;

public class ThinkerConfigStepTwoFrg extends BaseFragment {


    private Button nextBtn;
    private ImageView linkStateIcon;
    private TextView linkStateText;
    private TextView wifiNoFoundTv;
    private LinearLayout wifiNoFoundBtn;
    private ImageView guideImg;
    private int devType;

    @Override
    public final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_thinker_config_step_two, null);
    }

    @Override
    protected final void setupViews(View view) {
        nextBtn = (Button) view.findViewById(R.id.next_btn);
        nextBtn.setOnClickListener(this);
        linkStateIcon = (ImageView) view.findViewById(R.id.link_state);
        guideImg = (ImageView) view.findViewById(R.id.img);
        linkStateText = (TextView) view.findViewById(R.id.link_state_tv);
        wifiNoFoundBtn = (LinearLayout) view.findViewById(R.id.wifiNoFoundBtn);
        wifiNoFoundTv = (TextView) view.findViewById(R.id.wifiNoFoundTv);
        // setFlags replaces the paint's whole flag set with just the underline flag.
        wifiNoFoundTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        wifiNoFoundBtn.setOnClickListener(this);
        // Read here because the guide image depends on it; the value must be a valid index into
        // AddDevType.values().
        devType = getArguments().getInt("devType");
        // Only Thinker and ThinkerPro have guide images; other types keep the layout default.
        switch (AddDevType.values()[devType]) {
            case Thinker:
                guideImg.setImageResource(R.drawable.icon_thinker_guide);
                break;
            case ThinkerPro:
                guideImg.setImageResource(R.drawable.icon_thinker_pro_guide);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        Log.e("ThinkerConfigStepTwoFrg", "refreshLinkStateVeiw: " + isWifiConnected());
        // Evaluated on every resume, so returning from Wi-Fi settings updates the button and
        // status to match the current network.
        if (isWifiConnected()) {
            nextBtn.setText(R.string.text_next);
            linkStateIcon.setSelected(true);
            linkStateText.setText(R.string.text_connect_device);
        } else {
            nextBtn.setText(R.string.text_set_wifi);
            linkStateIcon.setSelected(false);
            linkStateText.setText(R.string.text_not_connect_device);
        }
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_btn:
                // Rechecked at click time. Passing devType along keeps the device type through
                // step one and on to step three.
                if (isWifiConnected()) {
                    ThinkerConfigStepOneFrg wifiSelectClientFrg = new ThinkerConfigStepOneFrg();
                    Bundle bundle = new Bundle();
                    bundle.putInt("devType", devType);
                    wifiSelectClientFrg.setArguments(bundle);
                    replaceFragment(wifiSelectClientFrg);
                } else {
                    // When not on the hotspot, the same button opens system Wi-Fi settings.
                    // onResume then refreshes the labels when the user comes back.
                    Intent wifiSettingsIntent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                    startActivity(wifiSettingsIntent);
                }
                break;
            case R.id.wifiNoFoundBtn:
                Intent intent = new Intent(activity, ThinkerResetActivity.class);
                intent.putExtra("devType", devType);
                // Request code 1. ThinkerResetActivity replies RESULT_OK once the user confirms
                // the reset.
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public final void initData() {

    }

    // Checks whether the phone is connected to the device's own hotspot
    private static boolean isWifiConnected() {
        Context context = CrashApplication.getInstance().getApplicationContext();
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // A null manager or null connection info falls through to false.
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                // Lowercasing both sides makes the match case-insensitive. For example, a reported
                // "\"HOST_A1B2\"" becomes "\"host_a1b2\"", which contains host_, so this returns
                // true. The text may appear anywhere in the SSID.
                String SSID = wifiInfo.getSSID().toLowerCase();
                if (SSID.contains("Host_".toLowerCase())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        Log.e("ThinkerConfigStepTwoFrg", "onDestroyView: ");
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
