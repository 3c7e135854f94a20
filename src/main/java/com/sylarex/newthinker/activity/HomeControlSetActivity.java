/*
 * Lets the user choose which Thinker device in the edited home acts as its control center. The
 * device list comes from DeviceUtils.getThinkerDevices for GlobalData.editHome and is shown under
 * a tip header and above an add button that only the home's admin sees. refreshDevices also
 * records the current center in selectedCenter by matching the home's mCtrlCenter against each
 * device's mMd5. The flow completes through broadcasts: on "homeGetOk" the selected center is
 * stored in GlobalData.controlCenter and the screen closes, while the failure actions dismiss the
 * progress HUD and show a toast. Row taps, pull-to-refresh, the toolbar action and the change
 * dialog are handled by separate listener classes that get this activity.
 */
package com.sylarex.newthinker.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.wapper.HeaderAndFooterWrapper;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.config.HomeNoThinkerConfigtip;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.DeviceInfo;
import com.gl.RoomInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * DESC:家庭情景控制中心设置界面
 */

public class HomeControlSetActivity extends BaseActivity {

    /**
     * Set by findControlCenter to the device whose mMd5 matches the home's center;
     * package-private, so the listener classes in this package can reach it.
     */
    DeviceInfo selectedCenter = null;
    /**
     * Swapped for a newly loaded list by refreshDevices and then handed to the adapter.
     */
    List<DeviceInfo> devices = new ArrayList<>();
    TextView tipText;
    private Button addCenterButton;
    /**
     * 控制中心列表
     */
    private RecyclerView hostList;
    /**
     * 控制中心适配器
     */
    private CommonAdapter<DeviceInfo> deviceAdapter;
    HeaderAndFooterWrapper wrapperAdapter;
    private CommonToolbar titleBar;
    SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_control_set_layout);
        IntentFilter filter = new IntentFilter();
        filter.addAction("homeSetOk");
        filter.addAction("homeGetOk");
        filter.addAction("homeSetFailed");
        filter.addAction("deviceCenterCheckOk");
        filter.addAction("deviceCenterCheckFailed");
        // Registered before initView and refreshDevices so replies to requests made from this
        // screen reach onMyReceive.
        setBroadcastRegister(filter);
        initView();
        // Must follow initView, because it writes tipText and uses the adapters that initView
        // creates.
        refreshDevices();
    }

    @Override
    public void initView() {
        titleBar = (CommonToolbar) findViewById(R.id.title_bar);
        hostList = (RecyclerView) findViewById(R.id.host_list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_view);
        refreshLayout.setColorSchemeResources(R.color.tab_text_color_sel);

        // 获取控制中心列表
        devices.clear();
        if (GlobalData.editHome != null) {
            // Loaded here so the adapter starts with data; refreshDevices loads the list again
            // right after.
            devices = DeviceUtils.getThinkerDevices(GlobalData.editHome.mHomeId);
        }
        // HomeControlSetAdapter receives this activity as well as the context.
        deviceAdapter = new HomeControlSetAdapter(this, context, devices);
        wrapperAdapter = new HeaderAndFooterWrapper<>(deviceAdapter);
        hostList.setLayoutManager(new LinearLayoutManager(context));
        hostList.setAdapter(wrapperAdapter);
        View head = LayoutInflater.from(context).inflate(R.layout.host_center_set_tip,
                hostList, false);
        tipText = (TextView) head.findViewById(R.id.text_tip);
        // The header holds tipText, whose text refreshDevices sets according to whether a center
        // was found.
        wrapperAdapter.addHeaderView(head);

        View view = LayoutInflater.from(context).inflate(R.layout.control_set_footer_view,
                hostList, false);
        addCenterButton = (Button) view.findViewById(R.id.add_control_center_btn);
        // The add button is hidden unless the home's admin name equals the logged-in user's name;
        // the click listener is still attached either way.
        if (!GlobalData.editHome.getAdmin().equals(GlobalData.soLib.api.getCurUsername())) {
            addCenterButton.setVisibility(View.GONE);
        }
        addCenterButton.setOnClickListener(this);


        // 绑定监听事件
        hostList.addOnItemTouchListener(new RecyclerItemTouchListener(context, hostList, new HomeControlSetItemClickListener(this)));
        refreshLayout.setOnRefreshListener(new HomeControlSetRefreshListener(this));
        titleBar.setRightClick(new HomeControlSetRightListener(this));
    }

    final void refreshDevices() {
        //刷新控制中心列表
        if (GlobalData.editHome != null) {
            devices = DeviceUtils.getThinkerDevices(GlobalData.editHome.mHomeId);
        }
        // 如果当前家庭下有控制中心
        if (findControlCenter()) {
            tipText.setText(R.string.text_importance_data_tip);
        } else {
            tipText.setText(R.string.text_not_set_center_tip);
        }
        deviceAdapter.setDatas(devices);
        wrapperAdapter.notifyDataSetChanged();
    }

    /**
     * Scans devices in order and stops at the first whose mMd5 equals editHome.mCtrlCenter. For
     * example, if the second device matches, selectedCenter becomes that device and true is
     * returned. With no match, selectedCenter keeps whatever it held before and false is returned.
     */
    private boolean findControlCenter() {
        boolean result = false;
        for (DeviceInfo deviceInfo : devices) {
            if (GlobalData.editHome.mCtrlCenter.equals(deviceInfo.mMd5)) {
                selectedCenter = deviceInfo;
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; then the add button opens the setup guide.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.add_control_center_btn:
                // 引导去添加控制中心向导
                startActivity(new Intent(context, HomeNoThinkerConfigtip.class));
                break;
        }
    }


    @Override
    public void onMyReceive(Intent intent) {
        Log.e("HomeControlSetActivity", "onMyReceive: " + intent.getAction() );
        switch (intent.getAction()) {
            // No action is taken here; the screen waits for "homeGetOk" before it closes.
            case "homeSetOk":

                break;
            case "homeSetFailed":
                SimpleHUD.dismiss();
                ToastUtils.show(context, R.string.text_operate_fail);
                break;
            case "homeGetOk":
                SimpleHUD.dismiss();
                ToastUtils.show(context, R.string.text_operate_success);
                // Publishes the device found by the last findControlCenter call as the global
                // control center.
                GlobalData.controlCenter = selectedCenter;
                finish();
                break;
            case "deviceCenterCheckFailed":
                SimpleHUD.dismiss();
                ToastUtils.show(context, R.string.text_operate_fail);
                break;
        }
    }

    // Finds the room of the device, with the default room put in front of the home's rooms
    static RoomInfo findDeviceRoom(HomeControlSetActivity activity, DeviceInfo deviceInfo) {
        List<RoomInfo> roomList = GlobalData.soLib.roomHandle.getRoomList(GlobalData.editHome.mHomeId);
        // The default room has id 0 and sits at index 0, so it is checked first. A device with
        // room id 0 resolves to it. The rooms come from GlobalData.editHome, and the result is
        // null when no room matches.
        roomList.add(0,
                new RoomInfo(0, activity.context.getResources().getString(R.string.text_default_room), 1, "", 0));
        for (RoomInfo roomInfo : roomList) {
            if (deviceInfo.mRoomId == roomInfo.mRoomId) {
                Log.e("HomeControlSetActivity",
                        " devRoom:" + deviceInfo.mRoomId + " roomId:" + roomInfo.mRoomId + " name:" + roomInfo.mName);
                return roomInfo;
            }
        }
        return null;
    }

    /**
     * Shows a confirm/cancel dialog with the center-change tip; confirmation is handled by
     * HomeControlSetDismissListener, with null passed in place of a second listener.
     */
    static void showChangeCenterDialog(HomeControlSetActivity activity) {
        DialogUtils.showAlertDialog(activity.context, R.string.text_mini_control_center_change_tip, DialogType.Common,
                new HomeControlSetDismissListener(activity), null, false, R.string.text_confirm, R.string.text_cancel);
    }

}
