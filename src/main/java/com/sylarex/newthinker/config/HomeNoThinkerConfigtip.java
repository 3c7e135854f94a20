/*
 * Offers configuration of three gateway models and lists gateways of those models found on the
 * network while the screen is in front. Discovery starts in onResume and stops in onPause. Each
 * "deviceDiscoverNewResp" of a gateway type either replaces the entry with the same IP or is
 * appended, and the list is regrouped. Tapping a model row opens its config activity.
 * "deviceHomeSetOk" closes the screen.
 */
package com.sylarex.newthinker.config;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.DiscoverDevListAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.AddDevType;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.gl.DiscoverDeviceInfo;
import com.gl.DiscoverType;
import com.gl.GlDevType;

import java.util.ArrayList;
import java.util.List;

public class HomeNoThinkerConfigtip extends BaseActivity {
    private LinearLayout thinkerLayout, thinkerProLayout, thinkerMiniLayout;
    private RecyclerView discoverList;
    private TextView tipText;
    /**
     * Set in onPause and cleared in onResume, so discovery broadcasts that arrive while in the
     * background are dropped.
     */
    private boolean paused;
    private CommonAdapter<DiscoverDeviceInfo> discoverAdapter;

    /**
     * Set to true in onResume, together with the start of discovery.
     */
    boolean searchEnabled;
    List<DiscoverDeviceInfo> discoveredDevices = new ArrayList<>();
    /**
     * Scratch buckets reused by sortDevices on each call. They are cleared first, so nothing
     * carries over between calls.
     */
    private List<DiscoverDeviceInfo> ungroupedDevices = new ArrayList<>(), myHomeDevices = new ArrayList<>(), otherHomeDevices = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_thinker_config_tip_layout);
        IntentFilter filter = new IntentFilter();
        filter.addAction("deviceHomeSetOk");
        filter.addAction("deviceDiscoverNewResp");
        setBroadcastRegister(filter);
        initView();
    }

    @Override
    public void initView() {
        tipText = (TextView) findViewById(R.id.text_dis_tip);
        thinkerLayout = (LinearLayout) findViewById(R.id.ll_thinker_config);
        thinkerProLayout = (LinearLayout) findViewById(R.id.ll_thinker_pro_config);
        thinkerMiniLayout = (LinearLayout) findViewById(R.id.ll_thinker_mini_config);
        discoverList = (RecyclerView) findViewById(R.id.discorver_list);
        discoverList.setLayoutManager(new LinearLayoutManager(context));
        discoverAdapter = new DiscoverDevListAdapter(context, R.layout.item_discover_list, discoveredDevices);
        discoverList.setAdapter(discoverAdapter);
        discoverList.addOnItemTouchListener(new RecyclerItemTouchListener(context, discoverList, new DiscoveredDeviceClickListener(this)));
        thinkerLayout.setOnClickListener(this);
        thinkerProLayout.setOnClickListener(this);
        thinkerMiniLayout.setOnClickListener(this);
    }

    @Override
    public void onMyReceive(Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case "deviceHomeSetOk":
                finish();
                break;
            case "deviceDiscoverNewResp":
                // Responses that arrive before onResume has enabled the search are ignored.
                if (!searchEnabled) {
                    return;
                }
                if (paused) {
                    return;
                }
                Bundle deviceBundle = intent.getExtras();
                // The type comes from an ordinal extra, so it relies on GlDevType having the same
                // order as the sender's.
                GlDevType mType = GlDevType.values()[deviceBundle.getInt("mType")];
                Log.e("HomeNoThinkerConfigtip", "  mMd5 = " + deviceBundle.getString("mMd5") + " type:" + mType);
                // Only the three gateway types are listed; any other type falls through and is
                // ignored.
                switch (mType) {
                    case THINKER:
                    case THINKER_PRO:
                    case THINKER_MINI:
                        short mToken = deviceBundle.getShort("mToken");
                        String mIp = deviceBundle.getString("mIp");
                        String mMd5 = deviceBundle.getString("mMd5");
                        String mName = deviceBundle.getString("mName");
                        DiscoverType discoverType = DiscoverType.values()[deviceBundle.getInt("discoverType")];
                        DiscoverDeviceInfo discoverDeviceInfo = new DiscoverDeviceInfo(mName, mType, mMd5, mIp, mToken,discoverType);
                        // The first device found switches the tip text to the "devices found"
                        // message.
                        if (discoveredDevices.size() == 0) {
                            tipText.setText(R.string.text_discriver_dev);
                        } else {
                            // A repeat from the same IP replaces the old entry in place and
                            // returns early, so it is not re-sorted even if its discover type
                            // changed.
                            for (int i = 0; i < discoveredDevices.size(); i++) {
                                if (discoveredDevices.get(i).mIp.equals(mIp)) {
                                    discoveredDevices.set(i, discoverDeviceInfo);
                                    discoverAdapter.notifyDataSetChanged();
                                    return;
                                }
                            }
                        }
                        discoveredDevices.add(discoverDeviceInfo);
                        sortDevices(discoveredDevices);
                        discoverAdapter.notifyDataSetChanged();
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Splits the list into three buckets and rebuilds it in place as entries of any other discover
     * type, then MY_HOME, then OTHER_HOME, keeping arrival order within each group. For example,
     * [A: OTHER_HOME, B: other, C: MY_HOME] becomes [B, C, A].
     */
    private void sortDevices(List<DiscoverDeviceInfo> discoveredDevices) {
        ungroupedDevices.clear();
        myHomeDevices.clear();
        otherHomeDevices.clear();
        for (DiscoverDeviceInfo discoverDeviceInfo : discoveredDevices) {
            switch (discoverDeviceInfo.mDiscoverEnum) {
                case OTHER_HOME:
                    otherHomeDevices.add(discoverDeviceInfo);
                    break;
                case MY_HOME:
                    myHomeDevices.add(discoverDeviceInfo);
                    break;
                default:
                    ungroupedDevices.add(discoverDeviceInfo);
                    break;
            }
        }
        // The buckets hold their own references, so clearing the shared list before refilling it
        // loses nothing.
        discoveredDevices.clear();
        discoveredDevices.addAll(ungroupedDevices);
        discoveredDevices.addAll(myHomeDevices);
        discoveredDevices.addAll(otherHomeDevices);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_thinker_config:
                //配置Thinker
                GlobalData.isReConfig = false;
                Intent intent = new Intent();
                intent.setClass(context, ThinkerConfig.class);
                // The device type is passed as an AddDevType ordinal, so the receiving activity
                // must read it with the same enum order.
                intent.putExtra("devType", AddDevType.Thinker.ordinal());
                startActivity(intent);
                break;
            case R.id.ll_thinker_pro_config:
                //配置Thinker
                GlobalData.isReConfig = false;
                Intent proIntent = new Intent();
                proIntent.setClass(context, ThinkerConfig.class);
                proIntent.putExtra("devType", AddDevType.ThinkerPro.ordinal());
                startActivity(proIntent);
                break;
            case R.id.ll_thinker_mini_config:
                //配置Thinker
                GlobalData.isReConfig = false;
                Intent miniIntent = new Intent();
                // The mini model uses SocketConfig, while the other two use ThinkerConfig.
                miniIntent.setClass(context, SocketConfig.class);
                miniIntent.putExtra("devType", AddDevType.ThinkerMini.ordinal());
                startActivity(miniIntent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        searchEnabled = true;
        // Discovery runs on every resume and is paired with the stop in onPause, so it runs only
        // while this screen is in front.
        GlobalData.soLib.guideHandle.startDiscoverDevice(GlobalData.currentHome.mHomeId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        GlobalData.soLib.guideHandle.stopDiscoverDevice();
    }

}
