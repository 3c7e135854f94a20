/*
 * Lists the sub-device records of GlobalData.editHost in the current home. initView puts a new
 * empty list in GlobalData.subRecordInfos, binds the adapter to it and sends the record request.
 * When "thinkerSubRecordOk" arrives, the adapter is given the global list again and redrawn.
 * Pull-to-refresh is handled by SlaveHistoryRefreshListener.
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
import com.sylarex.newthinker.adapter.SlaveHistoryListAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;

import java.util.ArrayList;

public class SlaveHistoryActivity extends BaseActivity {

    private RecyclerView historyList;
    SwipeRefreshLayout refreshLayout;
    private SlaveHistoryListAdapter historyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slave_history_layout);
        IntentFilter filter = new IntentFilter();
        filter.addAction("thinkerSubRecordOk");
        // The filter is registered before initView sends the request, so the reply broadcast has a
        // receiver.
        setBroadcastRegister(filter);
        initView();
    }

    @Override
    public void initView() {
        // Starting from a fresh empty list means records from an earlier visit are not shown while
        // the request is pending.
        GlobalData.subRecordInfos = new ArrayList<>();
        historyList = (RecyclerView) findViewById(R.id.history_list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_view);
        historyAdapter = new SlaveHistoryListAdapter(context, GlobalData.subRecordInfos);
        historyList.setHasFixedSize(true);
        historyList.setItemAnimator(new DefaultItemAnimator());
        historyList.setLayoutManager(new LinearLayoutManager(context));
        historyList.setAdapter(historyAdapter);
        refreshLayout.setColorSchemeResources(R.color.tab_text_color_sel);
        refreshLayout.setOnRefreshListener(new SlaveHistoryRefreshListener(this));
        // GlobalData.currentHome and GlobalData.editHost must already be set when this screen
        // opens.
        GlobalData.soLib.slaveHandle.thinkerSubRecordReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
    }

    @Override
    public void onMyReceive(Intent intent) {
        switch (intent.getAction()) {
            case "thinkerSubRecordOk":
                // The global list is passed again instead of relying on the one bound in initView,
                // so the adapter uses whatever list GlobalData.subRecordInfos holds at this point.
                historyAdapter.setDatas(GlobalData.subRecordInfos);
                historyAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
