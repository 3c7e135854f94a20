/*
 * Wi-Fi pairing page that sends the SSID, BSSID and password to a device through the Espressif
 * EspTouch library. Pressing confirm starts an EspTouchTask in the background and a connect timer.
 * On success the task sends a discover request to the device IP, broadcasts "EspConfigDone" and
 * switches to a loading timer; on failure showReconfigDialog offers a retry. refreshWifiInfo fills
 * the network field from WifiManager and is called by the neighbouring pages and by onResume after
 * the system Wi-Fi settings were opened. The two timers and the static SimpleHUD dismiss listener
 * are shared state that onDestroy releases.
 */
package com.sylarex.newthinker.config.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.AddDevType;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.NetWortUtil;
import com.sylarex.newthinker.utils.WifiBssidHelper;
import com.sylarex.newthinker.view.CommonViewPager;
import com.sylarex.newthinker.widget.SimpleHUD;

import java.util.List;

@SuppressLint("ValidFragment")
public class AirkissFrg extends BaseFragment {
    private EditText currentNetEdit, pwdEdit;
    private TextView changeWifiText;

    private WifiBssidHelper networkInfoHelper;
    /**
     * Set when the Wi-Fi settings screen is launched, so the next onResume rereads the connection
     * once and then clears the flag.
     */
    boolean wifiSettingsOpened;
    private String ssid;
    private int ipAddress = -1;
    /**
     * Runs while EspTouch is broadcasting and is cancelled when a result arrives, in
     * showReconfigDialog(false), or in onDestroy.
     */
    CountDownTimer connectTimer = new AirkissConfigTimer(this);
    /**
     * Started only after a successful EspTouch result. showReconfigDialog(true) and onDestroy
     * cancel it.
     */
    CountDownTimer loadingTimer = new AirkissSearchTimer(this);
    ViewPager viewPager;
    private AddDevType devType;

    BaseActivity hostActivity;

    /**
     * Runs EspTouch off the main thread and handles the result list on the main thread. A new
     * instance is made for each confirm press, because an AsyncTask can execute only once.
     */
    private final class EspTouchTask extends AsyncTask<String, Void, List<com.espressif.iot.esptouch.IEsptouchResult>> {
        /**
         * Guards the creation of esptouchTask. The blocking executeForResults call is made after
         * the block, so no monitor is held while it waits.
         */
        private final Object lock;
        private com.espressif.iot.esptouch.IEsptouchTask esptouchTask;
        /**
         * Packed IPv4 address of the last device read from the result list, which is passed to
         * glSentDiscoverToIp.
         */
        private int deviceIp = 0;

        private EspTouchTask() {
            this.lock = new Object();
        }

        protected final void onPreExecute() {
        }

        protected final List<com.espressif.iot.esptouch.IEsptouchResult> doInBackground(String... params) {
            return runEsptouch(params);
        }

        protected final void onPostExecute(List<com.espressif.iot.esptouch.IEsptouchResult> list) {
            Log.e("onPostExecute", "onPostExecute: " );
            // The list must hold at least one entry, and the first entry decides the outcome: if
            // it was cancelled nothing happens, and if it failed the retry dialog opens.
            com.espressif.iot.esptouch.IEsptouchResult esptouchResult = list.get(0);
            if (!esptouchResult.isCancelled()) {
                if (esptouchResult.isSuc()) {
                    int count = 0;
                    // At most five results are read, and deviceIp keeps only the last one, so with
                    // several devices only that device gets the discover request.
                    for (com.espressif.iot.esptouch.IEsptouchResult resultInList : list) {
                        count++;
                        byte[] address = resultInList.getInetAddress().getAddress();
                        // pack the IPv4 bytes little-endian into an int
                        int lowBytes = address[0] & 0xff | (address[1] & 0xff) << 8 | (address[2] & 0xff) << 16;
                        deviceIp = (address[3] & 0xff) << 24 | lowBytes;
                        if (count >= 5)
                            break;
                    }
                    // If the activity is finishing, no broadcast, HUD or timer change happens, and
                    // connectTimer keeps running until onDestroy cancels it.
                    if (!hostActivity.isFinishing()) {
                        GlobalData.soLib.guideHandle.glSentDiscoverToIp(deviceIp);
                        Intent intent = new Intent("EspConfigDone");
                        LocalBroadcastManager.getInstance(hostActivity).sendBroadcast(intent);
                        // The requesting HUD shown on confirm is dismissed and a new one is shown,
                        // and connectTimer is swapped for loadingTimer.
                        SimpleHUD.dismiss();
                        connectTimer.cancel();
                        SimpleHUD.showLoadingMessage(hostActivity, getResources().getString(R.string.text_requesting), true, false);
                        loadingTimer.start();
                        return;
                    }
                    return;
                }
                Log.e("AirkissFrg", "onPostExecute: ESP配置失败");
                showReconfigDialog(false);
            }
        }

        /**
         * Reads params 0 to 2 as SSID, BSSID and password, and index 4 as a decimal result count.
         * onClick passes "1", so one result is requested; a non-numeric value would throw
         * NumberFormatException.
         */
        private List<com.espressif.iot.esptouch.IEsptouchResult> runEsptouch(String... params) {
            int taskResultCount;
            synchronized (this.lock) {
                String apSsid = params[0];
                String apBssid = params[1];
                String apPassword = params[2];
                taskResultCount = Integer.parseInt(params[4]);
                this.esptouchTask = new com.espressif.iot.esptouch.EsptouchTask(apSsid, apBssid, apPassword, AirkissFrg.this.activity);
            }
            // Blocks this background thread until the library returns its result list.
            return this.esptouchTask.executeForResults(taskResultCount);
        }
    }

    public AirkissFrg() {
    }

    public AirkissFrg(CommonViewPager viewPager, AddDevType devType) {
        this.viewPager = viewPager;
        this.devType = devType;
    }

    /**
     * The byte argument is not stored, so this builds the same state as the two-argument
     * constructor.
     */
    public AirkissFrg(CommonViewPager viewPager, AddDevType devType, byte b) {
        this.viewPager = viewPager;
        this.devType = devType;
    }

    public final View createView(LayoutInflater inflater) {
        // hostActivity is set here, so it must run before setupViews, onClick or any EspTouchTask
        // callback.
        hostActivity = (BaseActivity) this.activity;
        return inflater.inflate(R.layout.airkiss_frg, null);
    }

    protected final void setupViews(View parentView) {
        pwdEdit = (EditText) parentView.findViewById(R.id.pwd);
        currentNetEdit = (EditText) parentView.findViewById(R.id.current_net);
        changeWifiText = (TextView) parentView.findViewById(R.id.change_wifi);
        changeWifiText.setOnClickListener(this);
        parentView.findViewById(R.id.confirm).setOnClickListener(this);
        // Installs a static HUD dismiss listener. onDestroy resets it to null so the HUD stops
        // referring to this fragment.
        SimpleHUD.dialogDismissListener = new AirkissDismissListener(this);
    }

    public final void initData() {
    }

    public void onResume() {
        super.onResume();
        Log.e("AirkissFrg", "onResume: ");
        if (wifiSettingsOpened) {
            wifiSettingsOpened = false;
            refreshWifiInfo();
        }
    }

    public final void refreshWifiInfo() {
        // WifiManager is fetched from the application context rather than the activity.
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        ipAddress = info.getIpAddress();
        String name = info.getSSID();
        String name1 = info.getBSSID();
        Log.e("AirkissFrg", " hidenSsid:" + info.getHiddenSSID() + " name1:::::::::::::::::::::::::::" + name1);

        // getSSID wraps UTF-8 names in double quotes, so a quoted "Home" becomes Home. A name
        // without quotes at both ends is kept as it is.
        if (!name.substring(0, 1).equals("\"") || !name.substring(name.length() - 1, name.length()).equals("\"")) {
            ssid = name;
        } else {
            ssid = name.substring(1, name.length() - 1);
        }

        currentNetEdit.setText(ssid);
        currentNetEdit.setSelection(ssid.length());
        // On a 5 GHz network, a prompt offers to open Wi-Fi settings through
        // AirkissWifiSettingsListener. The SSID field is filled in either case.
        if (NetWortUtil.is5GWifi(wifiManager)) {
            DialogUtils.showConfirmDialog(activity, activity.getString(R.string.text_5g_net_title), activity.getString(R.string.text_5g_net_tip),
                    new AirkissWifiSettingsListener(this), true, R.string.text_go_setting, R.string.cancel);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_wifi:
                startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                // The flag is set after the settings screen is launched, so returning to this page
                // rereads the network the user picked.
                wifiSettingsOpened = true;
                return;
            case R.id.confirm:
                // devType must have been set by a constructor, because name() is called before the
                // SSID check.
                Log.e("AirkissFrg", "onClick: devType  = " + devType.name());
                // Nothing happens while ssid is empty, that is, before refreshWifiInfo has read a
                // network name.
                if (!TextUtils.isEmpty(ssid)) {
                    String netName = ssid;
                    String pwd = pwdEdit.getText().toString();
                    // The BSSID helper is created once, on first use, and reused for later
                    // presses.
                    if (networkInfoHelper == null) {
                        networkInfoHelper = new WifiBssidHelper(activity);
                    }
                    // The array order must match what runEsptouch reads: SSID, BSSID, password, an
                    // index-3 value, and the result count.
                    new EspTouchTask().execute(new String[]{netName, networkInfoHelper.getBssid(), pwd, "NO", "1"});
                    SimpleHUD.showLoadingMessage(hostActivity, getResources().getString(R.string.text_requesting), true, false);
                    connectTimer.start();
                    return;
                }
                return;
            default:
                return;
        }
    }

    public void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled so neither one fires into a destroyed fragment.
        connectTimer.cancel();
        loadingTimer.cancel();
        SimpleHUD.dialogDismissListener = null;
    }

    // Stops the running timer and offers to configure again; timeout selects the message
    void showReconfigDialog(boolean timeout) {
        SimpleHUD.dismiss();
        // onPostExecute calls this with false, which stops connectTimer. true stops loadingTimer,
        // the timer running after a successful result.
        if (timeout) {
            loadingTimer.cancel();
        } else {
            connectTimer.cancel();
        }
        if (!hostActivity.isFinishing()) {
            Resources resources;
            int messageId;
            if (timeout) {
                resources = hostActivity.getResources();
                messageId = R.string.text_config_timeout;
            } else {
                resources = hostActivity.getResources();
                messageId = R.string.text_config_fail;
            }
            // The failure or timeout string goes in the title position and the reconfigure prompt
            // in the body. The confirm button is handled by AirkissPagerDialogListener.
            DialogUtils.showConfirmDialog(hostActivity, resources.getString(messageId), hostActivity.getString(R.string.text_socket_reconfig), new AirkissPagerDialogListener(this), false, R.string.text_confirm, R.string.text_cancel);
        }
    }
}
