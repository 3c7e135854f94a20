/*
 * Shows the cameras held in GlobalData.ezDeviceInfos and marks those already added to the current
 * home, with manual serial entry or code scanning to add another. loadDevices shows the spinner,
 * schedules StopRefreshTask on the inherited handler five seconds ahead and runs GetEzDevicesTask
 * with an EZCameraSearchRefreshListener. onEzDevicesLoaded cancels that timeout, rebuilds items
 * and signals searchHandler to redraw. Choosing a row can lead to showAddCameraDialog, and either
 * add-success broadcast closes the screen.
 */
package com.sylarex.newthinker.camera;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.enumdata.ScanType;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.GetEzDevicesTask;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.DeviceInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.scan.main.CaptureActivity;
import com.videogo.ui.devicelist.SeriesNumSearchActivity;

import java.util.ArrayList;
import java.util.List;

public class EZCameraSearchListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private CommonToolbar toolbar;
    SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    TextView emptyTip;
    private ImageView manualBtn, scanBtn;
    /**
     * This is the same list object given to the adapter; onEzDevicesLoaded clears and refills it
     * in place.
     */
    List<EZCameraSearchItem> items = new ArrayList<EZCameraSearchItem>();
    /**
     * Read once in onCreate and used only to flag cameras that are already added; a refresh does
     * not reread it.
     */
    ArrayList<DeviceInfo> deviceList;
    CommonAdapter<EZCameraSearchItem> adapter;
    /**
     * This is a separate handler from the inherited one, so clearing handler in onEzDevicesLoaded
     * never drops the message sent here.
     */
    Handler searchHandler = new EZCameraSearchHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_search_list);
        deviceList = GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId);
        IntentFilter filter = new IntentFilter();
        filter.addAction("SuccessAddDevice");
        filter.addAction("CameraAddOk");
        setBroadcastRegister(filter);
        initView();
    }

    @Override
    public void initView() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.list_view);
        emptyTip = (TextView) findViewById(R.id.empty_tip_tv);
        toolbar = (CommonToolbar) findViewById(R.id.title);
        manualBtn = (ImageView) findViewById(R.id.manualBtn);
        scanBtn = (ImageView) findViewById(R.id.scanBtn);

        refreshLayout.setOnRefreshListener(this);
        manualBtn.setOnClickListener(this);
        scanBtn.setOnClickListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this,R.drawable.divider));
        recyclerView.addItemDecoration(divider);

        adapter = new EZCameraSearchListAdapter(this, context, items);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(context,
                recyclerView, new EZCameraSearchItemClickListener(this)));

        loadDevices();
    }

    private void loadDevices() {
        refreshLayout.setRefreshing(true);
        // This is the timeout. If onEzDevicesLoaded has not run within 5 * 1000 = 5000 ms,
        // StopRefreshTask runs on handler.
        handler.postDelayed(new StopRefreshTask(this), 5 * 1000);

        new GetEzDevicesTask(this, new EZCameraSearchRefreshListener(this)).execute();
    }

    void showAddCameraDialog(EZCameraSearchItem item) {
        // The chosen item goes to AddEZCameraDialogListener, and the confirm button uses
        // R.string.text_confirm as its label.
        DialogUtils.showDialog(context, context.getString(R.string.text_add_camera_tip), DialogType.Common,
                new AddEZCameraDialogListener(this, item), true, R.string.text_confirm);
    }

    void onEzDevicesLoaded() {
        refreshLayout.setRefreshing(false);
        // Passing null removes every pending callback and message on handler. That includes the
        // timeout, and it also drops anything else posted there.
        handler.removeCallbacksAndMessages(null);
        // The list is rebuilt from scratch, so each load reflects only the current contents of
        // GlobalData.ezDeviceInfos.
        items.clear();
        for (EZDeviceInfo info : GlobalData.ezDeviceInfos) {
            items.add(new EZCameraSearchItem(info.getDeviceSerial(), info.getDeviceName()));
        }
        // mark cameras that are already added to the current home
        for (int i = 0; i < items.size(); i++) {
            for (DeviceInfo deviceInfo : deviceList) {
                // The match ignores case, so serial "ABC123" flags an item whose home device has
                // mCamUid "abc123". The inner loop keeps going after a hit, so the work is items
                // times devices.
                if (items.get(i).deviceSerial.equalsIgnoreCase(deviceInfo.mCamUid)) {
                    items.get(i).selected = true;
                }
            }
        }
        // The redraw is left to searchHandler; this message carries no data.
        searchHandler.sendEmptyMessage(0);
    }

    @Override
    public void onMyReceive(Intent intent) {
        // Once a camera or device has been added elsewhere, this list closes.
        switch (intent.getAction()) {
            case "SuccessAddDevice":
            case "CameraAddOk":
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadDevices();
    }

    /**
     * One row of the list. selected is set to true only when its serial matches a device in
     * deviceList.
     */
    final class EZCameraSearchItem {
        public String deviceSerial;
        public String deviceName;
        public boolean selected;

        public EZCameraSearchItem(String deviceSerial, String deviceName) {
            this.deviceSerial = deviceSerial;
            this.deviceName = deviceName;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.manualBtn:
                // Manual entry opens SeriesNumSearchActivity with a "type" of 0 and a "SerialNo"
                // extra.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                bundle.putString("SerialNo", "");
                Intent mIntent = new Intent(context, SeriesNumSearchActivity.class);
                mIntent.putExtras(bundle);
                startActivity(mIntent);
                break;
            case R.id.scanBtn:
                Intent intent = new Intent();
                intent.setClass(context, CaptureActivity.class);
                // The scan type is sent as an ordinal, so its meaning depends on the declaration
                // order of ScanType.
                intent.putExtra("SCAN_TYPE", ScanType.EZ_CAMERA.ordinal());
                startActivity(intent);
                break;
        }
    }

}
