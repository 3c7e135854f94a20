/*
 * Carries out the provisioning itself. It discovers the device, sends it the router SSID and
 * password, asks WifiAutoConnectManager to move the phone onto that router, and then waits for the
 * same device to reappear there. onStart starts a dot animation thread, device discovery and a
 * 180-second timeout. onMyReceive handles discovery broadcasts in two phases, split by
 * userReturned. In the first phase the first THINKER or THINKER_PRO found receives the
 * credentials. In the second, only a device with the remembered md5 counts, and its discover type
 * decides between the firmware update screen, finishing with a toast, or a delayed DeviceBindTask.
 */
package com.sylarex.newthinker.thinkerConfig.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.devinfo.WiFiManagerAty;
import com.sylarex.newthinker.enumdata.AddDevType;
import com.sylarex.newthinker.firmwareupdate.UpdateGoReadyActivity;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.utils.WifiAutoConnectManager;
import com.gl.DiscoverDeviceInfo;
import com.gl.DiscoverType;
import com.gl.GlDevType;

public class ThinkerConfigStepThreeFrg extends BaseFragment {
    private ImageView icon;
    private int devType;
    private String pwd = "";
    String ssid = "";
    TextView configingText;
    boolean visible = true;
    /**
     * Static reference to the dot animation thread; it is replaced on each onStart and set to null
     * in onDestroy.
     */
    private static Thread configThread;
    static int dotCount;
    /**
     * Splits the flow into two phases. Until the phone is back on the router (the 1010 result, or
     * ConnectWifiTask finding it there), the first matching device gets the credentials.
     * Afterwards, only the same device (by md5) decides the outcome.
     */
    boolean userReturned = false;
    Handler handler = new ConfigStatusHandler(this);
    /**
     * Stops discovery broadcasts from being acted on twice. It is set when a device is taken and
     * reset whenever discovery restarts.
     */
    boolean deviceFound = false;
    /**
     * md5 of the device that received credentials in phase one; phase two ignores every other md5.
     */
    private String deviceMd5 = "";
    /**
     * Kept so this exact timeout can be removed on pause or on a final result.
     */
    private Runnable timeoutTask;

    @Override
    public final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_thinker_config_step_three, null);
    }

    @Override
    protected final void setupViews(View view) {
        configingText = (TextView) view.findViewById(R.id.configing_text);
        icon = (ImageView) view.findViewById(R.id.icon);
    }

    @Override
    public final void initData() {
        Bundle arg = getArguments();
        ssid = arg.getString("SSID");
        pwd = arg.getString("PWD");
        devType = arg.getInt("devType");

        IntentFilter filter = new IntentFilter();
        filter.addAction("deviceDiscoverNewResp");
        filter.addAction("onThinkerSetRouterInfoResponse");
        registerReceiver2(filter);

        // Only Thinker and ThinkerPro change the icon; other types keep the layout's image.
        switch (AddDevType.values()[devType]) {
            case ThinkerPro:
                icon.setImageResource(R.drawable.icon_thinker_pro);
                break;
            case Thinker:
                icon.setImageResource(R.drawable.room_thinker);
                break;
            default:
                break;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // A new animation thread, a new discovery run and a new timeout start on every onStart, so
        // returning to this screen restarts all three.
        DotAnimThread displayDotsThread = new DotAnimThread(this);
        configThread = displayDotsThread;
        displayDotsThread.start();
        Log.e("ThinkerConfigStepThreeF", "initData: 开启发现设备");
        // Reset before discovery starts, so the first matching broadcast is accepted.
        deviceFound = false;
        GlobalData.soLib.guideHandle.startDiscoverDevice(GlobalData.currentHome.mHomeId);
        timeoutTask = new ConfigTimeoutTask(this);
        // 180 * 1000 ms is 3 minutes. ConfigTimeoutTask runs unless it is removed earlier.
        handler.postDelayed(timeoutTask, 180 * 1000);
    }

    @Override
    public final void onMyReceive(Intent intent) {
        super.onMyReceive(intent);
        switch (intent.getAction()) {
            case "onThinkerSetRouterInfoResponse":
                Log.e("ThinkerConfigStepThreeF", "onMyReceive: onThinkerSetRouterInfoResponse");
                break;
            case "deviceDiscoverNewResp":
                // Once a device has been taken in either phase, later broadcasts are ignored until
                // the 1010 result or the next onStart clears the flag.
                if (deviceFound) {
                    return;
                }
                Log.e("ThinkerConfigStepThreeF", "onMyReceive: deviceDiscoverNewResp");
                Bundle arg = intent.getExtras();
                GlDevType GlDevType = com.gl.GlDevType.values()[arg.getInt("mType")];
                short mToken = arg.getShort("mToken");
                String mIp = arg.getString("mIp");
                String mMd5 = arg.getString("mMd5");
                String mName = arg.getString("mName");
                DiscoverType discoverType = DiscoverType.values()[arg.getInt("discoverType")];
                DiscoverDeviceInfo info = new DiscoverDeviceInfo(mName, GlDevType, mMd5, mIp, mToken, discoverType);
                // Other device types match no case and are ignored.
                switch (GlDevType) {
                    case THINKER:
                    case THINKER_PRO:
                        // Phase one has no md5 check yet: whichever Thinker is reported first
                        // becomes the device being configured.
                        if (!userReturned) {
                            Log.e("ThinkerConfigStepThreeF", "onMyReceive: 发现要配置的思想者 = " + info.getName() + " md5 = " + info.mMd5);
                            deviceFound = true;
                            // Discovery stops here. It starts again only through the 1010 result
                            // or the next onStart.
                            GlobalData.soLib.guideHandle.stopDiscoverDevice();
                            deviceMd5 = info.mMd5;
                            configNetworkThinker(ssid, pwd, info);
                            WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                            // The phone is switched to the router right after the credentials are
                            // sent. The cipher type is looked up for the router's SSID.
                            new WifiAutoConnectManager(wifiManager).connect(ssid, pwd, WifiAutoConnectManager.getCipherType(activity, ssid));
                            // The 10 * 1000 ms delay gives the phone time to change networks
                            // before ConnectWifiTask checks the connection.
                            handler.postDelayed(new ConnectWifiTask(this), 10 * 1000);
                        } else {
                            // Phase two: any device with a different md5, such as another Thinker
                            // already on the router, is ignored.
                            if (!TextUtils.equals(info.mMd5, deviceMd5)) {
                                return;
                            }
                            // Stored for every discover type from the configured device, including
                            // those that only keep waiting.
                            GlobalData.editDiscDevInfo = info;
                            Log.e("ThinkerConfigStepThreeF", "onMyReceive: 新旧兼容处理" + info.mDiscoverEnum.name() + " ;  md5 = " + info.mMd5);
                            // OLD_NEED_NETWORK_TO_UPDATE and OLD_IN_UPDATE do nothing here.
                            // Discovery keeps running, and a later broadcast or the timeout
                            // decides the outcome.
                            switch (info.mDiscoverEnum) {
                                case OLD_NEED_UPDATE:
                                    deviceFound = true;
                                    GlobalData.soLib.guideHandle.stopDiscoverDevice();
                                    handler.removeCallbacks(timeoutTask);
                                    startActivity(new Intent(activity, UpdateGoReadyActivity.class));
                                    getActivity().finish();
                                    break;
                                case OLD_NEED_NETWORK_TO_UPDATE:
                                    break;
                                case MY_HOME:
                                    // The device already belongs to this home. The
                                    // re-configuration flag only changes the message before the
                                    // activity finishes.
                                    if (GlobalData.isReConfig) {
                                        ToastUtils.show(activity, R.string.text_config_success);
                                    } else {
                                        ToastUtils.show(activity, R.string.text_binded_by_my_home);
                                    }
                                    handler.removeCallbacks(timeoutTask);
                                    activity.finish();
                                    break;
                                case OTHER_HOME:
                                    ToastUtils.show(activity, R.string.text_binded_by_others_tips);
                                    handler.removeCallbacks(timeoutTask);
                                    activity.finish();
                                    break;
                                case OLD_IN_UPDATE:
                                    break;
                                default:
                                    // Any other discover type is treated as a device ready to
                                    // bind. DeviceBindTask runs after 5000 ms, and the timeout is
                                    // cancelled first so it cannot fire in between.
                                    deviceFound = true;
                                    GlobalData.soLib.guideHandle.stopDiscoverDevice();
                                    handler.removeCallbacks(timeoutTask);
                                    handler.postDelayed(new DeviceBindTask(this), 5000);
                                    break;
                            }
                        }
                        break;
                }
                break;
        }
    }

    private void configNetworkThinker(String ssid, String pwd, DiscoverDeviceInfo info) {
        // Builds the command as a quoted JSON string with escaped inner quotes. For example, ssid
        // Home and key 1234 give
        // "{\"action\":\"SettingWan\",\"proto\":\"sta\",\"ssid\":\"Home\",\"key\":\"1234\"}", with
        // escapeForCommand applied to both values first.
        String routerInfo = "\"{\\\"action\\\":\\\"SettingWan\\\",\\\"proto\\\":\\\"sta\\\",\\\"ssid\\\":\\\"" + WiFiManagerAty.escapeForCommand(ssid) + "\\\",\\\"key\\\":\\\"" + WiFiManagerAty.escapeForCommand(pwd) + "\\\"}\"";
        Log.e("ThinkerConfigStepThreeF", "onMyReceive: routerInfo ssid = " + ssid);
        GlobalData.soLib.guideHandle.setThinkerRouterInfo(info, routerInfo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 1010 switches to phase two and restarts discovery, so the configured
            // device can be found again once it is on the router.
            case 1010:
                userReturned = true;
                GlobalData.soLib.guideHandle.startDiscoverDevice(GlobalData.currentHome.mHomeId);
                deviceFound = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        Log.e("ThinkerConfigStepThreeF", "onPause: ");
        super.onPause();
        // Pausing cancels the timeout, and onStart posts a fresh one, so the 3 minutes start over
        // after each return to this screen.
        handler.removeCallbacks(timeoutTask);
        // Cleared on pause; nothing in this class sets it back to true.
        visible = false;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        configThread = null;
        // A null token removes every pending runnable and message on this handler, including the
        // timeout, ConnectWifiTask and DeviceBindTask.
        handler.removeCallbacksAndMessages(null);
    }

    /** The phone is back on the router: the second phase waits for the configured device there. */
    void startConfigProgress() {
        userReturned = true;
    }

    boolean isConnectedTo(String targetSsid) {
        WifiInfo connectionInfo = ((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                .getConnectionInfo();
        String connectSSID = connectionInfo.getSSID();
        // Same quote-stripping comparison as in WiFiSwitchActivity, but against an explicit target
        // SSID.
        Log.e("ThinkerConfigStepThreeF", " hidenSsid:" + connectionInfo.getHiddenSSID());
        // Strip the surrounding quotes from the reported SSID
        if (connectSSID.substring(0, 1).equals("\"") && connectSSID.substring(connectSSID.length() - 1, connectSSID.length()).equals("\"")) {
            connectSSID = connectSSID.substring(1, connectSSID.length() - 1);
        }
        return TextUtils.equals(connectSSID, targetSsid);
    }

}
