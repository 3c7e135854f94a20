/*
 * Configures how the device in GlobalData.editHost connects upstream, using a two-page ViewPager:
 * the wired page is wiredFrg and the wireless page is wirelessFrg. Startup sends a GetWanSetting
 * request through thinkerSetRouterInfo. Replies come back as "onThinkerSetRouterInfoResponse"
 * broadcasts, and onMyReceive branches on the JSON "action" field: GetWanSetting fills in the
 * current settings, SettingWan reports the save result, and GetWifiList refreshes the network
 * list. onClick and onPageSelected keep the two header layouts and the pager in step.
 * showLoadingDialog pairs a loading dialog with a 20-second timeout runnable, and both are cleared
 * when a reply arrives.
 */
package com.sylarex.newthinker.devinfo;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.FragmentAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.been.WifiElement;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.devinfo.fragment.StaticConfigFrg;
import com.sylarex.newthinker.devinfo.fragment.WiredConnectionFrg;
import com.sylarex.newthinker.devinfo.fragment.WirelessConnectionsFrg;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OuterWorkSettingAty extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * linkLayout is the wired tab header and wifiLinkLayout the wireless one; each has its own
     * highlight drawable, and clearButtonBackgrounds removes both.
     */
    private LinearLayout linkLayout, wifiLinkLayout;
    private CommonToolbar toolbar;
    private ViewPager viewPager;
    private Dialog loadingDialog;

    /**
     * The insertion order in initView fixes the page indices used everywhere: 0 is wiredFrg, 1 is
     * wirelessFrg.
     */
    private List<Fragment> fragments;
    WirelessConnectionsFrg wirelessFrg;
    WiredConnectionFrg wiredFrg;

    private FragmentAdapter fragmentAdapter;

    private IntentFilter intentFilter;
    /**
     * Only onPageSelected sets this: 2 for the wireless page, otherwise whatever
     * wiredFrg.currentPage holds at that moment.
     */
    public int selectedPage;
    /**
     * This one list instance is reused for every GetWifiList reply: it is cleared, refilled and
     * then passed to wirelessFrg.
     */
    private List<WifiElement> wifiElements = new ArrayList<WifiElement>();
    /**
     * showLoadingDialog posts this runnable with a delay; it is removed when any router-info reply
     * arrives or when finish runs.
     */
    private Runnable timeoutRunnable = new OuterWorkTimeoutRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.outer_work_setting_aty);
        intentFilter = new IntentFilter();
        // Every router-info reply shares this one action, so onMyReceive tells them apart by the
        // "action" field inside the JSON.
        intentFilter.addAction("onThinkerSetRouterInfoResponse");
        setBroadcastRegister(intentFilter);
        // initView sends the GetWanSetting request, so it runs after the broadcast filter is
        // registered rather than before.
        initView();
    }

    @Override
    public void initView() {
        wifiLinkLayout = (LinearLayout) findViewById(R.id.wifi_link_ly);
        linkLayout = (LinearLayout) findViewById(R.id.link_ly);
        toolbar = (CommonToolbar) findViewById(R.id.topbar);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        fragments = new ArrayList<>();
        wiredFrg = new WiredConnectionFrg();
        wirelessFrg = new WirelessConnectionsFrg();
        fragments.add(wiredFrg);
        fragments.add(wirelessFrg);
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(fragmentAdapter);
        // A limit of 2 keeps both pages alive, so wiredFrg and wirelessFrg still hold their views
        // when a reply writes into them.
        viewPager.setOffscreenPageLimit(fragments.size());
        // The JSON request is itself sent as a quoted string: the outer quotes wrap
        // {\"action\":\"GetWanSetting\"}, with the inner quotes escaped.
        GlobalData.soLib.thinkerHandle.thinkerSetRouterInfo(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, "\"" + "{\\\"action\\\":\\\"GetWanSetting\\\"" + "}" + "\"");
        linkLayout.setOnClickListener(this);
        wifiLinkLayout.setOnClickListener(this);
        toolbar.setRightClick(new OuterWorkRightListener(this));
    }

    @Override
    public void onMyReceive(Intent intent) {
        JSONObject obj;
        String action = intent.getAction();
        if (action.equals("onThinkerSetRouterInfoResponse")) {
            Log.e("OuterWorkSettingAty", "onMyReceive: onThinkerSetRouterInfoResponse");
            // The timeout and dialog are cleared before parsing, so even a reply that fails to
            // parse stops the timeout.
            handler.removeCallbacks(timeoutRunnable);
            dismissLoadingDialog();
            try {
                // A missing "routerInfo" extra or key makes org.json throw JSONException; the
                // outer catch logs it and any fields not yet applied stay untouched.
                obj = new JSONObject(intent.getExtras().getString("routerInfo"));
                String action1 = obj.getString("action");
                if (action1.equals("GetWanSetting")) {
                    String roto = obj.getString("roto");
                    // In the wired fragment's own pager, "dhcp" selects inner page 1 and "static"
                    // selects inner page 0.
                    if (roto.equals("dhcp")) {
                        wiredFrg.viewPager.setCurrentItem(1);
                    } else if (roto.equals("static")) {
                        wiredFrg.viewPager.setCurrentItem(0);
                        // The cast relies on the wired fragment's first child page being
                        // StaticConfigFrg.
                        StaticConfigFrg staticFrg = (StaticConfigFrg) wiredFrg.fragments.get(0);
                        String ipaddr = obj.getString("ipaddr");
                        String netmask = obj.getString("netmask");
                        String gwaddr = obj.getString("gwaddr");
                        // getString and getJSONArray throw when a key is absent, so a static reply
                        // missing "gwaddr" fills no edit fields at all.
                        JSONArray dnses = obj.getJSONArray("dns");
                        if (ipaddr != null) {
                            staticFrg.ipEdit.setText(ipaddr);
                        }
                        if (netmask != null) {
                            staticFrg.maskEdit.setText(netmask);
                        }
                        if (gwaddr != null) {
                            staticFrg.hostEdit.setText(gwaddr);
                        }
                        if (dnses != null) {
                            try {
                                // Only the first DNS entry is shown; an empty "dns" array throws
                                // here, is caught locally, and leaves the IP, mask and gateway
                                // already filled.
                                String dnsString = dnses.get(0).toString();
                                if (dnses != null) {
                                    staticFrg.dnsEdit.setText(dnsString);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (roto.equals("sta")) {
                        // "sta" moves the outer pager, not the wired fragment's pager, and passes
                        // "ssid" and "key" to the wireless fragment.
                        viewPager.setCurrentItem(2);
                        String ssid = obj.getString("ssid");
                        String key = obj.getString("key");
                        wirelessFrg.fillWifiInfo(ssid, key);
                    }
                } else if (action1.equals("SettingWan")) {
                    String proto = obj.getString("proto");
                    int result = obj.getInt("result");
                    if (proto.equals("dhcp")) {
                    } else if (proto.equals("static")) {
                    } else if (proto.equals("sta")) {
                    }
                    // Only a result of exactly 1 counts as success and closes the screen; any
                    // other value shows the failure toast and keeps the screen open.
                    if (result == 1) {
                        ToastUtils.show(context, R.string.text_config_success);
                        finish();
                    } else {
                        ToastUtils.show(context, R.string.text_config_fail);
                    }
                } else if (action1.equals("GetWifiList")) {
                    // The list is cleared first so it holds only the latest scan; each array
                    // entry's string form is handed to WifiElement.setData.
                    wifiElements.clear();
                    JSONArray wifilistArray = obj.getJSONArray("data");
                    for (int i = 0; i < wifilistArray.length(); i++) {
                        WifiElement element = new WifiElement();
                        element.setData(wifilistArray.get(i).toString());
                        wifiElements.add(element);
                    }
                    wirelessFrg.updateWifiList(wifiElements);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void clearButtonBackgrounds() {
        linkLayout.setBackgroundDrawable(null);
        wifiLinkLayout.setBackgroundDrawable(null);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Page 1 sets selectedPage to 2. Page 0 sets it back to the wired tab's own page.
     */
    @Override
    public void onPageSelected(int position) {
        // Both headers are cleared before one is highlighted, so exactly one tab looks selected
        // after a page change.
        clearButtonBackgrounds();
        switch (position) {
            case 0:
                selectedPage = wiredFrg.currentPage;
                linkLayout.setBackgroundResource(R.drawable.topbar_bg_left_bg);
                break;
            case 1:
                selectedPage = 2;
                wifiLinkLayout.setBackgroundResource(R.drawable.topbar_bg_right_bg);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // setCurrentItem also fires onPageSelected when the page actually changes, which repeats
        // the highlight and updates selectedPage.
        switch (v.getId()) {
            case R.id.wifi_link_ly:
                clearButtonBackgrounds();
                wifiLinkLayout.setBackgroundResource(R.drawable.topbar_bg_right_bg);
                viewPager.setCurrentItem(1);
                break;
            case R.id.link_ly:
                clearButtonBackgrounds();
                linkLayout.setBackgroundResource(R.drawable.topbar_bg_left_bg);
                viewPager.setCurrentItem(0);
                break;
            default:
                break;
        }
    }

    // 加载对话框
    public final void showLoadingDialog(String msg) {
        // Any earlier dialog is dismissed first, so at most one loading dialog is shown at a time.
        dismissLoadingDialog();
        loadingDialog = CustomDialog.createLoadingDialog(context, msg, true, false, true);
        loadingDialog.show();
        // The delay is in milliseconds: 20000 ms is 20 seconds before timeoutRunnable runs, unless
        // a reply removes it first.
        handler.postDelayed(timeoutRunnable, 20000);
    }

    public final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void finish() {
        // The pending timeout is removed so timeoutRunnable cannot run after the screen has
        // closed.
        super.finish();
        if (timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
    }
}
