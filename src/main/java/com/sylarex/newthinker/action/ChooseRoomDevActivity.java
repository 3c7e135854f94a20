/*
 * Shows the home's rooms in a scaling carousel and the selected room's devices in a three-column
 * grid, then sends a chosen device to the action page for its slave type. Scrolling the carousel
 * to a new room reloads the grid. The device and dialog listeners are handed this activity, and
 * they call into onDeviceChosen, the tip dialogs and startActionActivity. Before starting a page,
 * startActionActivity stores the device in GlobalData.addActionDev and forwards the fromType, edit
 * flag and edit position it received, using request code 10. When that page returns result 12,
 * this activity returns 12 too and finishes.
 */
package com.sylarex.newthinker.action;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.discretescrollview.DiscreteScrollView;
import com.discretescrollview.transform.ScaleTransformer;
import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.AddActionDevAdapter;
import com.sylarex.newthinker.adapter.RoomChooseAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.decoration.GridSpacingDecoration;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.GatherUtil;
import com.sylarex.newthinker.view.CustomItemDialog;
import com.gl.DeviceInfo;
import com.gl.RoomInfo;

import java.util.ArrayList;
import java.util.List;

public class ChooseRoomDevActivity extends BaseActivity implements DiscreteScrollView.OnItemChangedListener, DiscreteScrollView.ScrollStateChangeListener {

    private DiscreteScrollView roomPicker;
    private RecyclerView devList;
    private RoomChooseAdapter roomAdapter;
    private AddActionDevAdapter devAdapter;
    private List<RoomInfo> rooms;
    List<DeviceInfo> roomDevices = new ArrayList<>();
    // 当前选择的房间序号
    private int currentRoomIndex;
    private boolean isEdit = false;
    /**
     * Forwarded unchanged to the started action page.
     */
    byte fromType;
    int editPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remote_btn_action_choose_layout);
        Intent intent = getIntent();
        fromType = intent.getByteExtra("fromType", (byte) 1);
        isEdit = intent.getBooleanExtra("isEdit", false);
        if (isEdit) {
            editPosition = intent.getIntExtra("edPosition", 0);
        }
        initView();
    }

    @Override
    public void initView() {
        roomPicker = (DiscreteScrollView) findViewById(R.id.room_picker);
        devList = (RecyclerView) findViewById(R.id.remote_btn_list);
        if (GlobalData.currentHome != null) {
            rooms = GlobalData.soLib.roomHandle.getRoomList(GlobalData.currentHome.mHomeId);
        }
        // Ungrouped devices get a synthetic default room with id 0 at the front, which shifts
        // every later index by one: rooms [A, B] become [default, A, B], and index 1 is A.
        if (GatherUtil.hasUngroupedDevices(rooms)) {
            RoomInfo info = new RoomInfo(0, getResources().getString(R.string.text_default_room), 0, "", 0);
            rooms.add(0, info);
        }
        roomAdapter = new RoomChooseAdapter(context, rooms);
        roomPicker.setAdapter(roomAdapter);
        // Rooms away from the centre shrink to 70% of full size.
        roomPicker.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.7f)
                .build());
        roomPicker.addOnItemChangedListener(this);
        roomPicker.addScrollStateChangeListener(this);

        // Fills roomDevices for currentRoomIndex, which is 0 at start, before the grid adapter is
        // created.
        loadRoomDevices();
        devList.addItemDecoration(new GridSpacingDecoration(3, 30));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        devList.setLayoutManager(gridLayoutManager);
        devAdapter = new AddActionDevAdapter(context, roomDevices);
        devList.setAdapter(devAdapter);
        devList.addOnItemTouchListener(new RecyclerItemTouchListener(context, devList, new DevicePickClickListener(this)));
    }


    private void loadRoomDevices() {
        // Cleared first, so the grid is empty when the home has no center or there are no rooms.
        roomDevices.clear();
        if (GlobalData.currentHome != null && GlobalData.soLib.roomHandle.isHomeHaveCenter(GlobalData.currentHome.mHomeId) && rooms.size() != 0) {
            // currentRoomIndex counts the prepended default room when there is one.
            roomDevices.addAll(DeviceUtils.getDevicesByRoom(context, GlobalData.currentHome.mHomeId, rooms.get(currentRoomIndex).mRoomId, false));
        }
    }


    void showActionChoiceDialog(List<String> menuTitleList, final int mainType, final DeviceInfo info) {
        new CustomItemDialog.Builder()
                .create(context, new RoomOptionAdapter(ChooseRoomDevActivity.this,
                        context, menuTitleList), new SwitchActionClickListener(ChooseRoomDevActivity.this, mainType, info))
                .show();
    }

    /**
     * ctrType becomes the ctrType extra; CenterAirSlaveActionCtrAty, for example, filters its
     * slaves by ctrType + 1.
     */
    void startActionActivity(Class activity, DeviceInfo actionDev, int ctrType) {
        // The device is handed over through GlobalData rather than the intent;
        // CenterAirSlaveActionCtrAty reads it from addActionDev.
        GlobalData.addActionDev = actionDev;
        Intent intent = new Intent(context, activity);
        intent.putExtra("fromType", fromType);
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("edPosition", editPosition);
        intent.putExtra("ctrType", ctrType);
        startActivityForResult(intent, 10);
    }

    // Opens the action page matching the slave type, or offers state/negation choices
    void onDeviceChosen(DeviceInfo info) {
        // Curtain, dimmer switch, air-con panel and siren slaves go straight to their own action
        // pages. Any other type gets a two-entry dialog (state control or negated state) with
        // mainType 1.
        switch (GlobalData.soLib.roomHandle.getSlaveType(info.mSubType)) {
            case CURTAIN:
                startActionActivity(AddFbCurtianActionAty.class, info, editPosition);
                return;
            case DIMMER_SWITCH:
                startActionActivity(AddLightSwitchActionAty.class, info, editPosition);
                return;
            case AIR_CON_PANEL:
                startActionActivity(AddRemotekeyActionAty.class, info, editPosition);
                return;
            case SIREN:
                startActionActivity(AddSirenActionAty.class, info, editPosition);
                return;
            default:
                List<String> list = new ArrayList<>();
                list.add(getResources().getString(R.string.text_state_ontrol));
                list.add(getResources().getString(R.string.text_negation_state));
                showActionChoiceDialog(list, 1, info);
                return;
        }
    }

    void showHostLocalNetTip(DeviceInfo info) {
        // The tip names the device, the device that DeviceUtils.findSylarexDevice resolves for it,
        // and the control center; confirming is handled by DeviceActionDialogListener.
        String tip = String.format(context.getString(R.string.text_ctrl_host_local_net_tip), info.mName,
                DeviceUtils.findSylarexDevice(info).mName, GlobalData.controlCenter.mName);
        DialogUtils.showDialog(context, tip, DialogType.Common, new DeviceActionDialogListener(this, info), true, R.string.text_confirm);
    }

    void showCenterLocalNetTip(int ctrType, DeviceInfo info) {
        // Same tip as showHostLocalNetTip without the second device name; the dialog listener also
        // carries ctrType.
        String tip = String.format(context.getString(R.string.text_ctrl_host_local_net_tip2), info.mName,
                GlobalData.controlCenter.mName);
        DialogUtils.showDialog(context, tip, DialogType.Common, new DeviceTypeDialogListener(this, ctrType, info), true, R.string.text_confirm);
    }

    void showDeviceDialog(DeviceInfo info) {
        DialogUtils.showQuickItemDialog(this, info.mName, true, new AirSlaveItemClickListener(this, info));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from pages started here (request 10) that carry the saved code 12 close
        // this page. A cancel or any other code leaves the picker open for another choice.
        if (requestCode == 10 && resultCode == 12) {
            setResult(12);
            finish();
        }
    }

    @Override
    public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition) {

    }

    @Override
    public void onScroll(float scrollPosition, RecyclerView.ViewHolder currentHolder, RecyclerView.ViewHolder newHolder) {

    }

    @Override
    public void onScrollStart(RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {

    }

    @Override
    public void onScrollEnd(RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
        // Reloads only when the carousel settles on a different room, so scrolling back to the
        // same room does nothing.
        if (currentRoomIndex != adapterPosition) {
            currentRoomIndex = adapterPosition;
            loadRoomDevices();
            // loadRoomDevices refills roomDevices in place, so the adapter is told to redraw.
            devAdapter.notifyDataSetChanged();
        }
    }
}
