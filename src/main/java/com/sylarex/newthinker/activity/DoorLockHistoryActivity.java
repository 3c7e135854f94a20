/*
 * Shows the door lock history records of the device in GlobalData.editHost. It resets
 * GlobalData.doorlockRecordInfos to an empty list, binds an adapter to it and asks the native
 * library for the records. When "DoorLockRecordGetOk" arrives, the adapter receives the current
 * global list and is refreshed. Pull-to-refresh is handed to DoorLockHistoryRefreshListener.
 */
package com.sylarex.newthinker.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.DoorLockHistoryListAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;

import java.util.ArrayList;

public class DoorLockHistoryActivity extends BaseActivity {
    private RecyclerView historyList;
    private DoorLockHistoryListAdapter adapter;
    SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slave_history_layout);
        IntentFilter filter = new IntentFilter();
        filter.addAction("DoorLockRecordGetOk");
        setBroadcastRegister(filter);
        initView();
    }

    @Override
    public void initView() {
        // Starting from an empty list keeps records already in the global field from being shown
        // before the answer arrives.
        GlobalData.doorlockRecordInfos = new ArrayList<>();

        historyList = (RecyclerView) findViewById(R.id.history_list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_view);
        adapter = new DoorLockHistoryListAdapter(context, GlobalData.doorlockRecordInfos);
        historyList.setHasFixedSize(true);
        historyList.setItemAnimator(new DefaultItemAnimator());
        historyList.setLayoutManager(new LinearLayoutManager(context));
        historyList.setAdapter(adapter);

        refreshLayout.setColorSchemeResources(R.color.tab_text_color_sel);
        refreshLayout.setOnRefreshListener(new DoorLockHistoryRefreshListener(this));

        // The answer comes back as the "DoorLockRecordGetOk" broadcast.
        GlobalData.soLib.slaveDoorLock.toDeviceDoorLockRecord(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);

    }

    @Override
    public void onMyReceive(Intent intent) {
        switch (intent.getAction()) {
            case "DoorLockRecordGetOk": {
                // Passes the global list again, so the adapter shows it even if the field now
                // points to another list than the one given at creation.
                adapter.setDatas(GlobalData.doorlockRecordInfos);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
