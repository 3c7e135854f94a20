/*
 * Collects the phone's current Wi-Fi details and sends the SSID, the typed password and a numeric
 * security type to a camera through the HiSmartWifiSet smart-connection call. Each time the page
 * resumes, onResume reads the connection info, strips the quotes from the SSID and shows it. It
 * then looks through the scan results for that SSID to choose the security type. Pressing confirm
 * starts the transmission, shows a loading HUD and starts a countdown timer built from this
 * fragment. A static SimpleHUD dismiss listener is installed in setupViews and cleared in
 * onDestroy. When the page becomes visible on a 5 GHz network, a dialog offers to open the
 * settings.
 */
package com.sylarex.newthinker.config.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.NetWortUtil;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.hichip.HiSmartWifiSet;

import java.util.List;

@SuppressLint("ValidFragment")
public class CameraSmartConfigFrg extends BaseFragment {

    private EditText pwdEdit;
    /**
     * Code sent together with the SSID and password. It is chosen in onResume from the matching
     * scan result, with 0 for an open network. If no scan result matches the SSID, it keeps its
     * last value, which is 0 for a new fragment.
     */
    private byte securityType;

    private WifiManager wifiManager;
    private String ssid = null;

    /**
     * Text label that is set alongside securityType; only securityType is passed to the connection
     * call.
     */
    private String securityMode;

    private String broadcastAddr;
    boolean smartConfigStarted;

    @Override
    public final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.airkiss_frg, null);
    }

    @Override
    protected final void setupViews(View view) {
        pwdEdit = (EditText) view.findViewById(R.id.pwd);
        view.findViewById(R.id.confirm).setOnClickListener(this);
        // The HUD's dismiss callback is a static field, so it is replaced on every view setup. It
        // is set back to null in onDestroy so the static field does not keep pointing at a
        // destroyed fragment.
        SimpleHUD.dialogDismissListener = new CameraStopSmartConfigListener(this);
    }

    @Override
    public final void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Wi-Fi service is taken from the application context and fetched again on every
        // resume. ssid, broadcastAddr and the security fields are only updated while Wi-Fi is
        // enabled.
        wifiManager = (WifiManager) activity.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int wifiIp = wifiInfo.getIpAddress();

            broadcastAddr = (wifiIp & 0xff) + "." + (wifiIp >> 8 & 0xff) + "." + (wifiIp >> 16
                    & 0xff) + ".255";

            ssid = wifiInfo.getSSID();
            // The length is taken before stripping, so substring(1, length - 1) removes exactly
            // the surrounding quote marks that getSSID adds when the name is valid UTF-8. For
            // example, "\"Home\"" becomes Home.
            int length = ssid.length();
            if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, length - 1);
            }
            ((TextView) rootView.findViewById(R.id.current_net)).setText(ssid);
            // Only scan results whose SSID equals the unquoted name are examined. Their
            // capabilities string, such as "[WPA2-PSK-CCMP][ESS]", is tested by substring.
            List<ScanResult> scanResults = wifiManager.getScanResults();
            int i = scanResults.size();
            for (int j = 0; j < i; j++) {
                ScanResult counter = scanResults.get(j);
                if (counter.SSID.equals(ssid)) {
                    boolean hasWpaPsk = counter.capabilities.contains("WPA-PSK");
                    boolean hasWpa2Psk = counter.capabilities.contains("WPA2-PSK");
                    boolean hasWpaEap = counter.capabilities.contains("WPA-EAP");
                    boolean hasWpa2Eap = counter.capabilities.contains("WPA2-EAP");
                    boolean hasTkip = counter.capabilities.contains("TKIP");
                    boolean hasCcmp = counter.capabilities.contains("CCMP");
                    // WEP takes priority over every other result. After that the tests run from
                    // most to least specific, and the first match decides. Example:
                    // "[WPA2-PSK-CCMP][ESS]" contains no "WPA-PSK" (the text reads "WPA2-PSK") and
                    // no "TKIP", so it falls through to the WPA2-PSK plus CCMP test and yields
                    // type 9.
                    if (counter.capabilities.contains("WEP")) {
                        this.securityMode = "OPEN-WEP";
                        this.securityType = 1;
                    } else {
                        if ((hasWpaPsk) && (hasWpa2Psk) && (hasCcmp) && (hasTkip)) {
                            this.securityMode = "WPA-PSK WPA2-PSK TKIP AES";
                            this.securityType = 14;
                        } else {
                            if ((hasWpaPsk) && (hasWpa2Psk) && (hasTkip)) {
                                this.securityMode = "WPA-PSK WPA2-PSK TKIP";
                                this.securityType = 13;
                            } else {
                                if ((hasWpaPsk) && (hasWpa2Psk) && (hasCcmp)) {
                                    this.securityMode = "WPA-PSK WPA2-PSK AES";
                                    this.securityType = 12;
                                } else {
                                    if ((hasWpa2Psk) && (hasCcmp) && (hasTkip)) {
                                        this.securityMode = "WPA2-PSK TKIP";
                                        this.securityType = 11;
                                    } else {
                                        if ((hasWpa2Psk) && (hasTkip)) {
                                            this.securityMode = "WPA2-PSK TKIP";
                                            this.securityType = 10;
                                        } else {
                                            if ((hasWpa2Psk) && (hasCcmp)) {
                                                this.securityMode = "WPA2-PSK AES";
                                                this.securityType = 9;
                                            } else {
                                                if ((hasWpaPsk) && (hasCcmp) && (hasTkip)) {
                                                    this.securityMode = "WPA-PSK TKIP";
                                                    this.securityType = 8;
                                                } else {
                                                    if ((hasWpaPsk) && (hasTkip)) {
                                                        this.securityMode = "WPA-PSK TKIP";
                                                        this.securityType = 7;
                                                    } else {
                                                        if ((hasWpaPsk) && (hasCcmp)) {
                                                            this.securityMode = "WPA-PSK AES";
                                                            this.securityType = 6;
                                                        } else {
                                                            if ((hasWpaEap) && (hasWpa2Eap)) {
                                                                this.securityMode = "WPA-EAP WPA2-EAP";
                                                                this.securityType = 5;
                                                            } else {
                                                                if (hasWpa2Eap) {
                                                                    this.securityMode = "WPA2-EAP";
                                                                    this.securityType = 4;
                                                                } else {
                                                                    if (hasWpaEap) {
                                                                        this.securityMode = "WPA-EAP";
                                                                        this.securityType = 3;
                                                                    } else {
                                                                        this.securityMode = "OPEN";
                                                                        this.securityType = 0;
                                                                        // an open network keeps scanning the remaining results
                                                                        continue;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Any non-open match ends onResume here, so its type is final. An open match
                    // only holds type 0 until a later result with the same SSID sets a different
                    // one.
                    return;
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            // The 5 GHz warning is shown only while the page is visible, and its settings button
            // is wired to CameraSettingsListener. Any exception thrown inside the block is printed
            // and ignored, so the visibility change still completes.
            if (getUserVisibleHint() && NetWortUtil.is5GWifi(wifiManager)) {
                DialogUtils.showDialog(activity, activity.getString(R.string.text_5g_net_title),
                        activity.getString(R.string.text_5g_net_tip),
                        new CameraSettingsListener(this),
                        true, R.string.text_go_setting, R.string.cancel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.confirm:
                String password = pwdEdit.getText().toString();
                // 发送配置
                HiSmartWifiSet.HiStartSmartConnection(ssid, password, securityType);
                SimpleHUD.showLoadingMessage(getActivity(), getResources().getString(R.string
                        .text_requesting), true, false);
                // Starts the CameraSmartConfigTimer that was created with this fragment when the
                // field was initialised.
                countDownTimer.start();
                break;

            default:
                break;
        }

    }

    /**
     * Built once per fragment instance, holding a reference to this fragment.
     */
    CountDownTimer countDownTimer = new CameraSmartConfigTimer(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static dismiss listener that setupViews installed.
        SimpleHUD.dialogDismissListener = null;
    }
}
