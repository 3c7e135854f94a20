/*
 * Second step of the add flow, checking that the phone's Wi-Fi is joined to a network whose name
 * contains TOSEE_. refreshLinkState reads the current SSID and updates the icon, the label and the
 * connected flag. It runs from initData, and again from a connectivity-change receiver registered
 * in onResume on each network change. Next goes to step three when connected, and otherwise opens
 * the system Wi-Fi settings.
 */
package com.ixretro.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chiding.home.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.start.CrashApplication;

/**
 * <p>Fragment for adding device guide -- Step 2
 */
public class DoorBellAddGuideStepTwoFrg extends BaseFragment {
    /**
     * Created once and reused for each registration in onResume; unregistered in onDestroyView.
     */
    private NetworkReceiver networkReceiver;

    private Button nextButton = null;
    private ImageView linkStateIcon = null;
    private TextView linkStateText = null;
    /**
     * Set only by refreshLinkState; onClick reads it to choose where next leads.
     */
    private boolean connected = false;
    private boolean isToSee = false;

    @Override
    public final View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_doorbell_add_guide_two, null);
        return view;
    }

    @Override
    protected final void setupViews(View view) {
        nextButton = (Button) view.findViewById(R.id.next_btn);
        linkStateText = (TextView) view.findViewById(R.id.link_state_tv);
        linkStateIcon = (ImageView) view.findViewById(R.id.link_state);
        nextButton.setOnClickListener(this);
        isToSee = getArguments().getBoolean("IS_TOSEE_CAMERA", false);
    }

    @Override
    public void onResume() {
        if (networkReceiver == null) {
            networkReceiver = new NetworkReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        getActivity().registerReceiver(networkReceiver, filter);
        super.onResume();
    }

    @Override
    public final void initData() {
        refreshLinkState();
    }

    public final void refreshLinkState() {
        Log.e("DoorBellAddGuideStepTwo", "refreshLinkStateVeiw: " + isConnectedToTosee());
        if (isConnectedToTosee()) {
            nextButton.setEnabled(true);
            nextButton.setTextColor(getResources().getColor(R.color.tab_text_color_sel));
            nextButton.setText(R.string.text_next);
            linkStateIcon.setSelected(true);
            linkStateText.setText(R.string.text_connect_device);
            connected = true;
        } else {
            // The button stays enabled when not connected, because next then opens the Wi-Fi
            // settings.
            nextButton.setEnabled(true);
            nextButton.setTextColor(getResources().getColor(R.color.tab_text_color_sel));
            linkStateIcon.setSelected(false);
            linkStateText.setText(R.string.text_not_connect_device);
            connected = false;
        }
    }

    private static boolean isConnectedToTosee() {
        final Context applicationContext = CrashApplication.getInstance().getApplicationContext();
        // The application context is used, so the check does not depend on this fragment being
        // attached.
        WifiManager mWifiManager = (WifiManager) applicationContext.getSystemService(Context.WIFI_SERVICE);
        if (mWifiManager != null) {
            WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                // Case-insensitive substring match, so a quoted SSID such as "TOSEE_12" or
                // tosee_ab both count as connected.
                return wifiInfo.getSSID().toLowerCase().contains("TOSEE_".toLowerCase());
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.next_btn:
                if (connected) {
                    DoorBellAddGuideStepThreeFrg frg = new DoorBellAddGuideStepThreeFrg();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("IS_TOSEE_CAMERA", isToSee);
                    frg.setArguments(bundle);
                    replaceFragment(frg);
                } else {
                    // When not connected, the system Wi-Fi settings screen opens so the user can
                    // join the network.
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the registration in onResume.
        getActivity().unregisterReceiver(networkReceiver);
        super.onDestroyView();
    }

    final class NetworkReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            Log.e("DoorBellAddGuideStepTwo", "网络状态发生变化");
            // Each connectivity broadcast re-reads the SSID and updates the views.
            refreshLinkState();
        }
    }

}
