/*
 * Shows a door lock's open state and battery level, a two-column grid of four menu icons, and a
 * button that opens the door-operation page. onCreate inflates the layout and calls initView.
 * initView binds the views, registers for "thinkerSubStateOk", wires the grid adapter, the item
 * touch listener and the toolbar right click, then calls refreshDoorState once. Each later
 * "thinkerSubStateOk" broadcast reaches onMyReceive and reruns refreshDoorState. That method
 * re-reads the lock state from the native library for the current home and the device held in
 * GlobalData.editHost.
 */
package com.sylarex.newthinker.slave;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.decoration.GridSpacingDecoration;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.slave.doorlock.OpenDoorDialogAty;
import com.sylarex.newthinker.utils.DensityUtil;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.SlaveStateInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 新智能门锁管理页面
 */
public class DoorLockManagerAty extends BaseActivity {

    private CommonAdapter<Integer> iconAdapter;
    private List<Integer> iconIds;
    private CommonToolbar toolbar;
    private RecyclerView gridView;
    private TextView powerText;
    private ImageView doorStateImg;
    private TextView doorStateText;
    /**
     * Title string ids in the same order as the four icons added to iconIds in initView: app,
     * accredit and physical password, then history.
     */
    int[] menuTitles = {R.string.text_app_password, R.string.text_accredit_password, R.string.text_physice_password, R.string.socket_history};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.door_lock_manager_layout);
        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.title);
        gridView = (RecyclerView) findViewById(R.id.gridview);
        powerText = (TextView) findViewById(R.id.text_power);
        doorStateImg = (ImageView) findViewById(R.id.door_state_img);
        doorStateText = (TextView) findViewById(R.id.text_door_state);
        //设置主标题
        toolbar.setMainTitle(GlobalData.editHost.mName);
        // The filter only takes effect through the base class's setBroadcastRegister. Its action
        // must match the case in onMyReceive for refreshes to happen.
        IntentFilter filter = new IntentFilter();
        filter.addAction("thinkerSubStateOk");
        setBroadcastRegister(filter);
        iconIds = new ArrayList<>();
        iconIds.add(R.drawable.app_password_img);
        iconIds.add(R.drawable.accredit_password_img);
        iconIds.add(R.drawable.physics_password_img);
        iconIds.add(R.drawable.socket_lishi);
        iconAdapter = new DoorLockItemAdapter(this, this.context, iconIds);
        // Two columns with four icons give a 2 by 2 grid. The decoration's first argument matches
        // this span count.
        gridView.setLayoutManager(new GridLayoutManager(this.context, 2));
        gridView.addItemDecoration(new GridSpacingDecoration(2, 10));
        gridView.setAdapter(iconAdapter);
        gridView.addOnItemTouchListener(new RecyclerItemTouchListener(this.context, gridView, new DoorLockItemClickListener(this)));
        toolbar.setRightClick(new DoorLockRightListener(this));
        findViewById(R.id.btn_operate_door).setOnClickListener(this);
        initTitleBar(toolbar);
        refreshDoorState();
    }

    /**
     * Reads a fresh state snapshot on every call instead of caching one, so it can run any number
     * of times, from initView and from each state broadcast.
     */
    private void refreshDoorState() {
        SlaveStateInfo stateInfo = GlobalData.soLib.slaveHandle.getSlaveState(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        // Only 0 is shown as open; any other value shows the closed text and image.
        if (stateInfo.mDoorLockState == 0) {
            doorStateText.setText(R.string.text_new_door_open);
            doorStateImg.setImageResource(R.drawable.door_lock_open);
        } else {
            doorStateText.setText(R.string.text_new_door_close);
            doorStateImg.setImageResource(R.drawable.door_lock_close);
        }
        Drawable powerlow;
        // The battery has just two looks: 0 gives the low-battery icon, and every other value
        // gives the full one.
        if(stateInfo.mDoorLockBattery == 0){
            powerlow = ContextCompat.getDrawable(this.context, R.drawable.battery_low);
        }else{
            powerlow = ContextCompat.getDrawable(this.context, R.drawable.battery_100);
        }
        // setCompoundDrawables draws nothing without bounds, so the icon is sized here to 33 by 16
        // dp, converted to pixels for this screen.
        powerlow.setBounds(0, 0, DensityUtil.dip2px(this.context, 33), DensityUtil.dip2px(this.context, 16));
        powerText.setCompoundDrawables(null, null, powerlow, null);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_operate_door:
                startActivity(new Intent(context, OpenDoorDialogAty.class));
                break;
        }
    }

    @Override
    public void onMyReceive(Intent it) {
        String action = it.getAction();
        // Actions other than "thinkerSubStateOk" fall through and are ignored.
        switch (action) {
            case "thinkerSubStateOk":
                refreshDoorState();
                break;
        }
    }


}
