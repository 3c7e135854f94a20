/*
 * Walks through adding a Thinker host across seven fragment pages in a CommonViewPager, then waits
 * on broadcasts for the result. Discovery replies count only while idle is false, and only for
 * THINKER or THINKER_PRO types. The first such reply cancels timeoutTask, stores its
 * DiscoverDeviceInfo in GlobalData.editDiscDevInfo, stops discovery, and ends the screen with a
 * toast or by opening the update or bind screen. A deviceHomeSetOk broadcast also ends it.
 * connectDone records that an outcome ran, which blocks later replies and tells finish whether
 * discovery still has to be stopped.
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
import android.util.Log;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.FragmentAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.config.fragment.AgainConnectFrg;
import com.sylarex.newthinker.config.fragment.AirkissFrg;
import com.sylarex.newthinker.config.fragment.ConnectIsOKFrg;
import com.sylarex.newthinker.config.fragment.GuidePowerFrg;
import com.sylarex.newthinker.config.fragment.HostWifiConfigFrg;
import com.sylarex.newthinker.config.fragment.WiredConnectFrg;
import com.sylarex.newthinker.config.fragment.WiredWirelessChooseFrg;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.AddDevType;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.firmwareupdate.DeviceBindActivity;
import com.sylarex.newthinker.firmwareupdate.UpdateGoReadyActivity;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonViewPager;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.DiscoverDeviceInfo;
import com.gl.DiscoverType;
import com.gl.GlDevType;

import java.util.ArrayList;
import java.util.List;

public class ThinkerConfig extends BaseActivity {

    /**
     * AddDevType ordinal from the launching intent. Here it is only passed on to GuidePowerFrg and
     * AirkissFrg.
     */
    public AddDevType devType;
    public List<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * Posted when the connected page starts discovery; removed as soon as a host is found or the
     * screen closes.
     */
    public Runnable timeoutTask = new ConnectTimeoutTask(this);

    public CommonViewPager viewPager;
    private FragmentAdapter adapter;
    private AirkissFrg airkissFrg;


    private String chooseHostMd5;
    /**
     * Set once an outcome has run. onMyReceive then drops further replies, and finish then skips
     * its stopDiscoverDevice call.
     */
    private boolean connectDone = false;
    private boolean hostChosen = false;
    /**
     * Discovery replies are handled only while this is false; the connected page clears it when it
     * starts discovery.
     */
    public boolean idle = true;

    /**
     * Makes deviceHomeSetOk act once even if the broadcast arrives more than once.
     */
    private boolean homeSetHandled = false;
    private DiscoverDeviceInfo discoverDeviceInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_one_viewpager);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both location permissions are requested together if either one is missing. Request
            // code 1 is matched in onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        }
        // The default here is 1, not 0 as in SocketConfig. A value outside AddDevType throws
        // ArrayIndexOutOfBoundsException.
        devType = AddDevType.values()[getIntent().getIntExtra("devType", 1)];

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("deviceDiscoverNewResp");
        intentFilter.addAction("deviceHomeSetOk");
        // deviceHomeSetFailed has no case in onMyReceive, so that broadcast reaches the default
        // branch and nothing happens.
        intentFilter.addAction("deviceHomeSetFailed");
        setBroadcastRegister(intentFilter);
        initView();
    }

    @Override
    public void initView() {
    viewPager = (CommonViewPager) findViewById(R.id.viewpager);

    // Created first because WiredConnectFrg holds a reference to it, while the same instance is
    // also the fourth page.
    ConnectIsOKFrg connectIsOKFrg = new ConnectIsOKFrg(viewPager);

    // One AirkissFrg instance is shared by HostWifiConfigFrg, its own page (the sixth) and
    // AgainConnectFrg.
    airkissFrg = new AirkissFrg(viewPager, devType, (byte) 0);
    fragments.add(new GuidePowerFrg(viewPager, devType));
    fragments.add(new WiredWirelessChooseFrg(viewPager));
    fragments.add(new WiredConnectFrg(connectIsOKFrg, viewPager));
    fragments.add(connectIsOKFrg);
    fragments.add(new HostWifiConfigFrg(airkissFrg, viewPager));
    fragments.add(airkissFrg);
    fragments.add(new AgainConnectFrg(airkissFrg, viewPager));
    adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(adapter);
        // The limit equals the seven pages, so every fragment stays alive. With no setCurrentItem
        // call, the pager shows GuidePowerFrg at index 0.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setScanScroll(false);
    }

    @Override
    public void onMyReceive(Intent intent) {

        switch (intent.getAction()) {
            case "deviceDiscoverNewResp":
                Log.e("ThinkerConfig", "deviceDiscoverNewResp");
                // Once an outcome has run, further replies are dropped even though the activity
                // may not be destroyed yet.
                if (connectDone) {
                    return;
                }
                if (!idle) {
                    Log.e("ThinkerConfig", "onMyReceive: operateType == 1");

                    Bundle bundle = intent.getExtras();
                    // mType is a GlDevType ordinal. Replies from any other type leave discovery
                    // running and wait for the next reply.
                    GlDevType devType = GlDevType.values()[bundle.getInt("mType")];
                    switch (devType) {
                        case THINKER:
                        case THINKER_PRO:
                            short tokenByte = bundle.getShort("mToken");
                            String ip = bundle.getString("mIp");
                            String md5 = bundle.getString("mMd5");
                            String name = bundle.getString("mName");
                            DiscoverType type = DiscoverType.values()[bundle.getInt("discoverType")];
                            chooseHostMd5 = md5;
                            Log.e("ThinkerConfig", "onMyReceive: chooseHostMd5 = " + chooseHostMd5);

                            // timeoutTask is removed as soon as a host answers, so it cannot run
                            // after this point.
                            hostChosen = true;
                            handler.removeCallbacks(timeoutTask);

                            SimpleHUD.dialogDismissListener = null;
                            SimpleHUD.dismiss();
                            discoverDeviceInfo = new DiscoverDeviceInfo(name, devType, md5, ip, tokenByte, type);
                            GlobalData.editDiscDevInfo = discoverDeviceInfo;
                            // connectDone is set before stopDiscoverDevice and finish are called,
                            // so finish does not stop discovery a second time.
                            connectDone = true;

                            GlobalData.soLib.guideHandle.stopDiscoverDevice();
                            // Unlike SocketConfig, every state here finishes the screen.
                            // OLD_IN_UPDATE and OLD_NEED_NETWORK_TO_UPDATE only toast before
                            // closing instead of opening another screen.
                            switch (discoverDeviceInfo.mDiscoverEnum) {
                                case OTHER_HOME:
                                    ToastUtils.show(context, R.string.text_binded_by_others_tips);
                                    finish();
                                    break;
                                case MY_HOME:
                                    if (GlobalData.isReConfig) {
                                        ToastUtils.show(context, R.string.text_config_success);
                                    } else {
                                        ToastUtils.show(context, R.string.text_binded_by_my_home);
                                    }
                                    finish();
                                    break;
                                case OLD_NEED_UPDATE:
                                    Intent nameUpdate = new Intent(context, UpdateGoReadyActivity.class);
                                    startActivity(nameUpdate);
                                    finish();
                                    break;
                                case OLD_IN_UPDATE:
                                    ToastUtils.show(context, R.string.text_is_fireware_updating);
                                    finish();
                                    break;
                                case OLD_NEED_NETWORK_TO_UPDATE:
                                    ToastUtils.show(context, R.string.text_is_need_network_to_update);
                                    finish();
                                    break;
                                default:
                                    Intent defAlt = new Intent(context, DeviceBindActivity.class);
                                    startActivity(defAlt);
                                    finish();
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                }

                break;
            case "deviceHomeSetOk":
                // Repeated deviceHomeSetOk broadcasts return here without acting.
                if (homeSetHandled) {
                    return;
                }
                homeSetHandled = true;
                GlobalData.soLib.guideHandle.stopDiscoverDevice();
                // Setting connectDone before finish blocks later discovery replies and keeps
                // finish from stopping discovery again.
                connectDone = true;
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The timeout is removed on every exit, for example when the user backs out while
        // discovery is still running.
        handler.removeCallbacks(timeoutTask);
        if (!connectDone) {
            GlobalData.soLib.guideHandle.stopDiscoverDevice();
            connectDone = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Only grantResults[0], the coarse-location result, is checked. An empty array shows
            // no dialog.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                DialogUtils.showAlertDialog(context, R.string.text_need_location_perssiom, DialogType.Common, new ExitOnDialogClickListener(this), null, false, R.string.guide_known, R.string.text_cancel);
            }
        }
    }
}
