/*
 * Runs Bluetooth setup of a device across three pager pages: scan, configure, and a final page for
 * the finished part. Broadcasts drive the flow. "getMD5CallBack" stores the part's MD5 as hex.
 * "BlueToothConfigOk" starts device discovery in the current home. The first
 * "deviceDiscoverNewResp" whose MD5 matches requests that the device be added to the current home
 * and room, then stops discovery. "deviceHomeSetOk" closes the screen. A separate receiver follows
 * Bluetooth adapter state changes; it is registered in onCreate and unregistered in onDestroy.
 */
package com.sylarex.newthinker.config;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.FragmentAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.config.fragment.DevBleConfigFrg;
import com.sylarex.newthinker.config.fragment.DevBleScanFrg;
import com.sylarex.newthinker.config.fragment.PartScaneOkFrg;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.Md5Util;
import com.sylarex.newthinker.view.CommonViewPager;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.DiscoverDeviceInfo;
import com.gl.DiscoverType;
import com.gl.GlDevType;

import java.util.ArrayList;
import java.util.List;

public class BleConfigAty extends BaseActivity {

    public BleConfigManager bleHelper;
    public CommonViewPager viewPager;
    public List<Fragment> fragments;
    private FragmentAdapter fragmentAdapter;
    private DevBleConfigFrg configFragment;
    /**
     * Stays true until a discovery response matching partMd5 has been handled, so only the first
     * match is added.
     */
    private boolean waitingDiscover = true;
    /**
     * Together with waitingDiscover, this tells onDestroy whether discovery is still running and
     * must be stopped.
     */
    private boolean discoverStarted = false;
    DevBleScanFrg scanFragment;
    private PartScaneOkFrg partOkFragment;
    public String partMd5;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothDevice bluetoothDevice;
    public int devType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_one_viewpager);
        IntentFilter filter = new IntentFilter();
        filter.addAction("BlueToothConfigOk");
        filter.addAction("getMD5CallBack");
        filter.addAction("deviceHomeSetOk");
        filter.addAction("userAccessorySetOk");
        filter.addAction("getFirmwareVersionOk");
        filter.addAction("deviceDiscoverNewResp");
        filter.addAction("userAccessorySetFailed");
        //for test
        filter.addAction("myLocalTest");
        filter.addAction("fromServerPartsHomeSet");
        setBroadcastRegister(filter);

        IntentFilter filterBot = new IntentFilter();
        filterBot.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(stateReceiver, filterBot);
        initView();
    }

    @Override
    public void initView() {
        devType = getIntent().getIntExtra("devType", 0);
        Log.e("BleConfigAty", "initView: devType = " + devType);
        viewPager = (CommonViewPager) findViewById(R.id.viewpager);
        configFragment = new DevBleConfigFrg();
        // The scan page is given the config page object at construction.
        scanFragment = new DevBleScanFrg(configFragment);
        partOkFragment = new PartScaneOkFrg();
        fragments = new ArrayList<>();
        fragments.add(scanFragment);
        fragments.add(configFragment);
        fragments.add(partOkFragment);
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
        // The limit equals the page count (3), so all three fragments stay alive and the
        // fragments.get(2) casts below always find the part page.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
        viewPager.setScanScroll(false);
    }

    @Override
    public void onMyReceive(Intent intent) {
        switch (intent.getAction()) {
            case "BlueToothConfigOk":
                GlobalData.soLib.guideHandle.startDiscoverDevice(GlobalData.currentHome.mHomeId);
                discoverStarted = true;
                break;
            case "getFirmwareVersionOk":
                // Page index 2 is partOkFragment, the third item added in initView.
                viewPager.setCurrentItem(2);
                break;
            case "fromServerPartsHomeSet":
                // 0:Success 　1:Failed
                if (intent.getIntExtra("state", 0) == 0) {
                    ((PartScaneOkFrg) fragments.get(2)).onAddPartSuccess();
                } else {
                    ((PartScaneOkFrg) fragments.get(2)).cancelAdding();
                }
                break;
            case "deviceDiscoverNewResp":
                Bundle deviceBundle = intent.getExtras();
                String discoverMd5 = deviceBundle.getString("mMd5");
                Log.e("BleConfigAty", " discoverMd5:" + discoverMd5);
                // A response is ignored while partMd5 is still null, so "getMD5CallBack" must
                // arrive before the device shows up in discovery.
                if (waitingDiscover && (partMd5 != null) && discoverMd5.equals(partMd5)) {
                    waitingDiscover = false;
                    short mToken = deviceBundle.getShort("mToken");
                    String mIp = deviceBundle.getString("mIp");
                    String mName = deviceBundle.getString("mName");
                    // The int extras are enum ordinals, so the sender must use the same GlDevType
                    // and DiscoverType order.
                    GlDevType mType = GlDevType.values()[deviceBundle.getInt("mType")];
                    DiscoverType discoverType = DiscoverType.values()[deviceBundle.getInt("discoverType")];
                    DiscoverDeviceInfo discoverDeviceInfo = new DiscoverDeviceInfo(mName, mType, discoverMd5, mIp, mToken, discoverType);
                    GlobalData.soLib.deviceHandle.deviceHomeSetReq(GlobalData.currentHome.mHomeId, GlobalData.currentRoom.mRoomId, discoverDeviceInfo);
                    // Discovery stops as soon as the add is requested. waitingDiscover is already
                    // false here, so onDestroy will not stop it again.
                    GlobalData.soLib.guideHandle.stopDiscoverDevice();
                }
                break;
            case "deviceHomeSetOk":
                SimpleHUD.dismiss();
                finish();
                break;
            case "getMD5CallBack":
                byte[] mMd5 = intent.getExtras().getByteArray("devmd5");
                // Lower-cased, and the match above uses case-sensitive equals, so the discovered
                // mMd5 must also be lower-case hex.
                String md5Str = Md5Util.toHexString(mMd5).toLowerCase();
                partMd5 = md5Str;
                Log.e("BleConfigAty", " partMd5:" + partMd5);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(stateReceiver);
        // Stops discovery only if it was started and no match was handled, since a match already
        // stopped it.
        if (discoverStarted && waitingDiscover) {
            GlobalData.soLib.guideHandle.stopDiscoverDevice();
        }
    }

    /**
     * Built during field initialization, so it exists when onCreate registers it.
     */
    private BroadcastReceiver stateReceiver = new ConfigStateReceiver(this);
}
