/*
 * Lists the cameras found by a local network search in a pull-to-refresh list, and offers manual
 * entry or code scanning to add a camera. onCreate reads the current home's device list, registers
 * for two add-success broadcasts and builds the views. initView ends by calling loadDevices, which
 * shows the spinner, empties the shared items list and runs LanSearchTask on a new thread.
 * messageDeal later stops the spinner and pushes whatever items then holds into the adapter.
 * Either broadcast closes the screen.
 */
package com.sylarex.newthinker.camera;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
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
import com.sylarex.newthinker.enumdata.ScanType;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.gl.DeviceInfo;
import com.videogo.scan.main.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class CameraSearchListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView emptyTip;
    private ImageView manualBtn, scanBtn;
    /**
     * This list object is given to the adapter and later to refreshData; loadDevices clears it in
     * place instead of replacing it.
     */
    List<CameraSearchItem> items = new ArrayList<CameraSearchItem>();
    ArrayList<DeviceInfo> deviceList;
    private CommonAdapter<CameraSearchItem> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_search_list);
        // Read once when the screen is created; a pull-to-refresh does not reload it.
        deviceList = GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId);
        IntentFilter filter = new IntentFilter();
        filter.addAction("SuccessAddDevice");
        filter.addAction("CameraAddOk");
        // Either of these actions makes onMyReceive finish this screen.
        setBroadcastRegister(filter);
        initView();
    }

    @Override
    public void initView() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.list_view);
        emptyTip = (TextView) findViewById(R.id.empty_tip_tv);
        manualBtn = (ImageView) findViewById(R.id.manualBtn);
        scanBtn = (ImageView) findViewById(R.id.scanBtn);

        refreshLayout.setColorSchemeResources(R.color.tab_text_color_sel);
        manualBtn.setOnClickListener(this);
        scanBtn.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this,R.drawable.divider));
        recyclerView.addItemDecoration(divider);

        adapter = new CameraSearchListAdapter(this, context, items);
        recyclerView.setAdapter(adapter);

        // Row taps go to CameraSearchItemClickListener, which is given this activity.
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(context,
                recyclerView, new CameraSearchItemClickListener(this)));

        // The first search starts as soon as the views exist, so the spinner shows on first open.
        loadDevices();
    }

    private void loadDevices() {
        refreshLayout.setRefreshing(true);
        // Clearing before the thread starts means entries from a previous search are gone before
        // the new search begins.
        items.clear();
        new Thread(new LanSearchTask(this)).start();
    }

    @Override
    public void messageDeal(Message msg) {
        // The message content is never read: any message ends the refresh and redraws from items,
        // and an empty list (for example, when the search found nothing) shows the empty tip
        // instead.
        refreshLayout.setRefreshing(false);
        if (items.size() == 0) {
            emptyTip.setVisibility(View.VISIBLE);
        } else {
            emptyTip.setVisibility(View.GONE);
        }
        adapter.refreshData(items);
    }

    @Override
    public void onMyReceive(Intent intent) {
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
     * One row of the list: the serial and name passed in, plus a selected flag that starts false.
     */
    final class CameraSearchItem {
        public String deviceSerial;
        public String deviceName;
        public boolean selected;

        public CameraSearchItem(String serial, String name) {
            deviceSerial = serial;
            deviceName = name;
        }
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first, then the two add buttons are handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.manualBtn:
                startActivity(new Intent(this, AddCameraActivity.class));
                break;
            case R.id.scanBtn:
                Intent intent = new Intent();
                intent.setClass(context, CaptureActivity.class);
                // The scan type is sent as an ordinal, so its meaning depends on the declaration
                // order of ScanType.
                intent.putExtra("SCAN_TYPE", ScanType.TUTK.ordinal());
                startActivity(intent);
                break;
        }
    }

}
