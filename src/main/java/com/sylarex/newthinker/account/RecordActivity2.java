/*
 * Shows the current home's records in a RecyclerView that uses RecordDetailAdapter, inside a
 * SwipeRefreshLayout. Every load goes through requestRecords, from initView or from a pull.
 * requestRecords asks the native home handle for records, shows the spinner and posts a
 * five-second RecordActivity2RefreshStopper on the shared handler. Either result broadcast reaches
 * onMyReceive, which cancels that stopper and hides the spinner. On success, onMyReceive copies
 * GlobalData.homeRecordInfos into the list that the adapter already holds.
 */
package com.sylarex.newthinker.account;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ExpandableListView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.HistoryExpandAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.been.HistoryInfo;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.ToastUtils;
import com.gl.RecordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the home's recent records; pull-to-refresh asks again, and the result comes back as a
 * "homeRecordGetOk" or "homeRecordGetFail" broadcast.
 */
public class RecordActivity2 extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private ExpandableListView expandableListView;
    /**
     * Package-private so that RecordActivity2RefreshStopper can switch the spinner off.
     */
    SwipeRefreshLayout refreshLayout;

    private CommonAdapter<RecordInfo> recordAdapter;
    private HistoryExpandAdapter historyAdapter;
    /**
     * Created on the first request and then reused, so that removeCallbacks in onMyReceive can
     * cancel the same instance that was posted.
     */
    private Runnable refreshTask;

    /**
     * This same list instance is handed to RecordDetailAdapter, so it is refilled in place rather
     * than reassigned.
     */
    private List<RecordInfo> records = new ArrayList<>();
    private List<HistoryInfo> historyInfos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_record);
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("homeRecordGetOk");
        mFilter.addAction("homeRecordGetFail");
        // Both actions registered here are handled in onMyReceive.
        setBroadcastRegister(mFilter);
        initView();
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.history_list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        refreshLayout.setColorSchemeResources(R.color.tab_text_color_sel);
        refreshLayout.setOnRefreshListener(this);
        expandableListView = (ExpandableListView) findViewById(R.id.expendablelistview);
        // Passing null removes the default expand and collapse arrow from each group row.
        expandableListView.setGroupIndicator(null);
        historyAdapter = new HistoryExpandAdapter(context, historyInfos, expandableListView);
        expandableListView.setAdapter(historyAdapter);
        recordAdapter = new RecordDetailAdapter(this, context, records);
        DividerItemDecoration mItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        // The vertical divider uses the app's divider drawable in place of the theme default.
        mItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider));
        recyclerView.addItemDecoration(mItemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(recordAdapter);
        // Loading starts only after refreshLayout has been found, because requestRecords turns its
        // spinner on.
        requestRecords();
    }

    // Requests the latest home records and stops the refresh indicator after a timeout
    private void requestRecords() {
        // The request passes 50 as the count and uses the id of GlobalData.currentHome, which has
        // to be set before this screen opens.
        GlobalData.soLib.homeHandle.homeRecordGetReq(GlobalData.currentHome.mHomeId, 50);
        refreshLayout.setRefreshing(true);
        if (refreshTask == null) {
            refreshTask = new RecordActivity2RefreshStopper(this);
        }
        // Each request posts another 5000 ms delay; if two pulls happen quickly, the same runnable
        // is queued twice, and removeCallbacks clears both posts.
        handler.postDelayed(refreshTask, 5000L);
    }

    @Override
    public void onMyReceive(Intent mIntent) {
        // Removing the callback first keeps the timeout from firing after a response has arrived,
        // and the spinner is hidden for both success and failure.
        handler.removeCallbacks(refreshTask);
        refreshLayout.setRefreshing(false);
        Log.e("RecordActivity", "onMyReceive: " + mIntent.getAction());
        switch (mIntent.getAction()) {
            case "homeRecordGetOk":
                // Clearing before addAll replaces the contents, so 30 old entries followed by 20
                // new ones leave exactly 20.
                records.clear();
                records.addAll(GlobalData.homeRecordInfos);
                recordAdapter.notifyDataSetChanged();
                break;
            // On failure, the previous records stay on screen and only a toast is shown.
            case "homeRecordGetFail":
                ToastUtils.show(context, R.string.text_load_data_failed);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A pull takes the same path as the first load in initView.
        requestRecords();
    }
}
