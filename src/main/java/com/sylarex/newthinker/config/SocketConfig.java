/*
 * Drives adding a socket-style Wi-Fi device: a guide page and an AirkissFrg page in a
 * CommonViewPager, then a broadcast-driven wait for the device to answer LAN discovery. Discovery
 * replies are dropped until an EspConfigDone broadcast clears ignoreDiscover. The first accepted
 * reply then pins ip, and later replies must come from that same address. The AddDevType and the
 * reply's discovery state decide the ending: a toast, an update or bind screen, or a bind delayed
 * by a posted runnable. finish stops discovery and removes the pending timeout task.
 */
package com.sylarex.newthinker.config;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.FragmentAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.config.fragment.AirkissFrg;
import com.sylarex.newthinker.config.fragment.BoxAndSocketGuideFrg;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.AddDevType;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.firmwareupdate.DeviceBindActivity;
import com.sylarex.newthinker.firmwareupdate.UpdateGoReadyActivity;
import com.sylarex.newthinker.firmwareupdate.UpdatingActivity;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonViewPager;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.DiscoverDeviceInfo;
import com.gl.DiscoverType;
import com.gl.GlDevType;

import java.util.ArrayList;
import java.util.List;

public class SocketConfig extends BaseActivity {

    /**
     * Device family from the launching intent. It decides which group of onMyReceive handles a
     * discovery reply and is handed to AirkissFrg.
     */
    public AddDevType devType;
    public CommonViewPager viewPager;

    /**
     * Starts true so that replies arriving before EspConfigDone are dropped. Only EspConfigDone
     * clears it; every terminal outcome and finish set it again so that no second outcome runs.
     */
    boolean ignoreDiscover = true;
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private FragmentAdapter adapter;
    private AirkissFrg airkissFrg;
    private boolean hasConfigResult = false;
    /**
     * Holds the ip of the first reply accepted after EspConfigDone. It is empty until then, and
     * once set, replies from any other ip are ignored.
     */
    private String ip;
    private String md5;
    /**
     * Mapped from devType in onCreate. It stays null for AddDevType values the switch does not
     * list, such as WiFiSocket.
     */
    private GlDevType glDevType;
    private DiscoverDeviceInfo discoverDeviceInfo;
    /**
     * Posted 15 s after the first OLD_NEED_NETWORK_TO_UPDATE reply and removed in finish.
     */
    private Runnable discoverTimeoutTask = new DiscoverDeviceRunnable(this);

    private boolean deviceFound = false;
    boolean delayStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_one_viewpager);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            }
        }
        // The extra is an AddDevType ordinal. A missing extra gives the first constant, and a
        // value outside the enum throws ArrayIndexOutOfBoundsException.
        devType = AddDevType.values()[(getIntent().getIntExtra("devType", 0))];
        switch (devType) {
            case WiFiSwitch:
                glDevType = GlDevType.FEEDBACK_SWITCH_1;
                break;
            case LinghtStrip:
                glDevType = GlDevType.RGBW_LIGHT_STRIP;
                break;
            case YkbMini:
                glDevType = GlDevType.SMART_PI;
                break;
            case ThinkerMini:
                glDevType = GlDevType.THINKER_MINI;
                break;
            case PM25:
                glDevType = GlDevType.PM25;
                break;
            case GasGuard:
                glDevType = GlDevType.GAS_GUARD;
                break;
            case WiFiCurtain:
                glDevType = GlDevType.WIFI_CURTAIN;
                break;
            case AcManage:
                glDevType = GlDevType.AC_MANAGE;
                break;
            case ColorBulb:
                glDevType = GlDevType.RGBW_BULB;
                break;
            default:
                break;
        }

        // onMyReceive has cases for exactly these two actions; anything else falls to its default
        // branch.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("deviceDiscoverNewResp");
        intentFilter.addAction("EspConfigDone");
        setBroadcastRegister(intentFilter);
        initView();
    }

    @Override
    public void initView() {
        viewPager = (CommonViewPager) findViewById(R.id.viewpager);
        // The guide page holds a reference to the same AirkissFrg instance that is added as the
        // second page.
        airkissFrg = new AirkissFrg(viewPager, devType);
        fragments.add(new BoxAndSocketGuideFrg(airkissFrg));
        fragments.add(airkissFrg);
        adapter =
            new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Two pages, so both stay alive while the other one is shown.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
        viewPager.setScanScroll(false);
    }

    @Override
    public void onMyReceive(Intent intent) {
        Log.e( "SocketConfig","onMyReceive: "+  intent.getAction());
        switch (intent.getAction()) {
            case "deviceDiscoverNewResp":
                // Replies that come before EspConfigDone are dropped, and the reply's ip is not
                // recorded in that case.
                if (ignoreDiscover) {
                    return;
                }
                Bundle bundle = intent.getExtras();
                // This local GlDevType, read from the reply's mType ordinal, shadows the devType
                // field. The switch below uses this.devType, the AddDevType, while
                // DiscoverDeviceInfo is built from the reply's own type.
                GlDevType devType = GlDevType.values()[bundle.getInt("mType")];
                String md5Temp= bundle.getString("mMd5");
                String ipTemp = bundle.getString("mIp");

                // The first accepted reply fixes ip. For example, replies from hosts A then B give
                // ip = A; B is then dropped by the check below, while repeated replies from A
                // pass.
                if(TextUtils.isEmpty(ip)) {
                    ip = ipTemp;
                }

                if(!TextUtils.equals(ipTemp , ip)){
                    return;
                }
                Log.e( "SocketConfig" ,"deviceDiscoverNewResp:--------------------------------> ");
                // A family listed in neither group below ignores the reply, although ip has
                // already been taken from it.
                switch (this.devType) {

                    case ThinkerMini:
                    case USWiFiSocket:
                    case RelayWiFiSocket:
                    case WallWiFiSocket:
                    case EUWiFiSocket:
                    case WiFiSocket:
                    case ColorBulb:
                    case LinghtStrip:
                        final short tokenByte = bundle.getShort("mToken");
                        final String name = bundle.getString("mName");
                        final DiscoverType type = DiscoverType.values()[bundle.getInt("discoverType")];
                        // The md5 field and GlobalData.editDiscDevInfo are overwritten by each
                        // accepted reply until an outcome sets ignoreDiscover, which matters when
                        // several OLD_NEED_NETWORK_TO_UPDATE replies arrive.
                        this.md5 = md5Temp;
                        deviceFound = true;
                        discoverDeviceInfo = new DiscoverDeviceInfo(name, devType, md5, ip, tokenByte, type);
                        GlobalData.editDiscDevInfo = discoverDeviceInfo;
                        Log.e( "SocketConfig","onMyReceive: deviceInfo.mDiscover Enum = "+discoverDeviceInfo.mDiscoverEnum.name());

                        // mDiscoverEnum decides the outcome. Every case except
                        // OLD_NEED_NETWORK_TO_UPDATE sets ignoreDiscover, stops discovery, clears
                        // the HUD's dismiss listener before dismissing it, and then finishes.
                        switch (discoverDeviceInfo.mDiscoverEnum) {
                            case OTHER_HOME:
                                ignoreDiscover = true;
                                GlobalData.soLib.guideHandle.stopDiscoverDevice();
                                SimpleHUD.dialogDismissListener = null;
                                SimpleHUD.dismiss();
                                ToastUtils.show(context, R.string.text_binded_by_others_tips);
                                finish();
                                break;
                            case MY_HOME:
                                ignoreDiscover = true;
                                GlobalData.soLib.guideHandle.stopDiscoverDevice();
                                SimpleHUD.dialogDismissListener = null;
                                SimpleHUD.dismiss();
                                // isReConfig selects the toast: the success text when
                                // reconfiguring, otherwise the text saying the device is already
                                // bound to this home.
                                if (GlobalData.isReConfig) {
                                    ToastUtils.show(context, R.string.text_config_success);
                                } else {
                                    ToastUtils.show(context, R.string.text_binded_by_my_home);
                                }
                                finish();
                                break;
                            case OLD_NEED_UPDATE:
                                ignoreDiscover = true;
                                GlobalData.soLib.guideHandle.stopDiscoverDevice();
                                SimpleHUD.dialogDismissListener = null;
                                SimpleHUD.dismiss();
                                Intent nameUpdate = new Intent(context, UpdateGoReadyActivity.class);
                                startActivity(nameUpdate);
                                finish();
                                break;
                            case OLD_IN_UPDATE:
                                ignoreDiscover = true;
                                GlobalData.soLib.guideHandle.stopDiscoverDevice();
                                SimpleHUD.dialogDismissListener = null;
                                SimpleHUD.dismiss();
                                Intent updateing = new Intent(context, UpdatingActivity.class);
                                updateing.putExtra("IS_IN_UPDATE", true);
                                startActivity(updateing);
                                finish();
                                break;
                            // Discovery keeps running in this state. delayStarted is reset only when
                            // the 15 s timer runs, so repeated replies do not restart it.
                            case OLD_NEED_NETWORK_TO_UPDATE:
                                if (!delayStarted) {
                                    Log.e( "SocketConfig","onMyReceive: HasDiscoverDelay");
                                    handler.postDelayed(discoverTimeoutTask, 15 * 1000);
                                    delayStarted = true;
                                }
                                break;
                            default:
                                // Any other discovery state opens DeviceBindActivity. The info it
                                // needs has already been stored in GlobalData.editDiscDevInfo
                                // above.
                                ignoreDiscover = true;
                                GlobalData.soLib.guideHandle.stopDiscoverDevice();
                                SimpleHUD.dialogDismissListener = null;
                                SimpleHUD.dismiss();
                                Intent defAlt = new Intent(context, DeviceBindActivity.class);
                                startActivity(defAlt);
                                finish();
                                break;
                        }
                        break;
                    case GasGuard:
                    case YkbMini:
                    case AcManage:
                    case WiFiCurtain:
                    case WiFiSwitch:
                        // This group does not inspect mDiscoverEnum. It stops discovery at once
                        // and, 3 s later, runs SocketConfigRunnable with the reply bundle and the
                        // reply's GlDevType.
                        ignoreDiscover = true;
                        deviceFound = true;
                        GlobalData.soLib.guideHandle.stopDiscoverDevice();
                        Log.e( "SocketConfig","找到配对的设备: ip = " + ip);
                        handler.postDelayed(new SocketConfigRunnable(this , bundle , devType) , 3 * 1000);
                        break;
                    default:
                        break;
                }
                break;
            case "EspConfigDone":
                // From this broadcast on, discovery replies are handled. This is the only place
                // the gate is opened.
                ignoreDiscover = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Unlike the other two screens that request location, here an empty result array also
            // counts as a denial and shows the dialog.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                DialogUtils.showAlertDialog(context, R.string.text_need_location_perssiom, DialogType.Common, new SocketConfigDialogListener(this), null, false, R.string.guide_known, R.string.text_cancel);
            }
        }
    }

    @Override
    public void finish() {
        // super.finish only marks the activity to close and returns, so the cleanup after it still
        // runs.
        super.finish();
        ignoreDiscover = true;
        // This is called even when an outcome already stopped discovery, so every exit path ends
        // with discovery stopped.
        GlobalData.soLib.guideHandle.stopDiscoverDevice();

        // Removing the 15 s task keeps it from running after the screen has been closed.
        handler.removeCallbacks(discoverTimeoutTask);
    }

    // Rebuilds the discovered device info from the broadcast extras and opens the bind screen.
    static void startDeviceBind(SocketConfig config, Bundle bundle, GlDevType devType) {
        // The bundle must carry mToken, mIp, mMd5, mName and discoverType. The device type comes
        // from the caller instead of the bundle's mType.
        short tokenByte = bundle.getShort("mToken");
        String ip = bundle.getString("mIp");
        String md5 = bundle.getString("mMd5");
        String name = bundle.getString("mName");
        DiscoverType type = DiscoverType.values()[bundle.getInt("discoverType")];
        GlobalData.editDiscDevInfo = new DiscoverDeviceInfo(name, devType, md5, ip, tokenByte, type);
        // Because this is a static method, it starts the activity through the passed config and
        // its context field.
        config.startActivity(new Intent(config.context, DeviceBindActivity.class));
        config.finish();
    }
}
