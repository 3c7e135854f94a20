/*
 * Fetches the current home's activity records and shows them in an expandable list grouped by time
 * period. requestRecords sends the request, starts the spinner and posts a 5000 ms
 * RecordRefreshStopper. Any reply cancels that runnable and stops the spinner. On success,
 * showRecords rebuilds the records list passed to RecordExpandAdapter from
 * GlobalData.homeRecordInfos and expands each group.
 */
package com.sylarex.newthinker.account;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ExpandableListView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.RecordExpandAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.been.HomeRecordInfo;
import com.sylarex.newthinker.been.RecordCategory;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.TimeUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.gl.RecordInfo;

import java.util.ArrayList;
import java.util.List;

public class RecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout refreshLayout;

    private ExpandableListView listView;
    private RecordExpandAdapter adapter;
    private Runnable timeoutRunnable;

    /**
     * Group list handed to the adapter; cleared and refilled in place so the adapter keeps seeing
     * the same list.
     */
    List<HomeRecordInfo> records = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_record);
        IntentFilter filter = new IntentFilter();
        filter.addAction("homeRecordGetOk");
        filter.addAction("homeRecordGetFailed");
        setBroadcastRegister(filter);
        initView();
    }

    @Override
    public void initView() {

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        refreshLayout.setColorSchemeResources(R.color.tab_text_color_sel);
        refreshLayout.setOnRefreshListener(this);

        listView = (ExpandableListView) findViewById(R.id.expendablelistview);
        // Removes the default expand arrow from the groups.
        listView.setGroupIndicator(null);

        adapter = new RecordExpandAdapter(context, records, listView);
        listView.setAdapter(adapter);

        listView.setOnGroupClickListener(new RecordGroupClickListener(this));
        requestRecords();
    }

    private void requestRecords() {
        // The reply arrives as a homeRecordGetOk or homeRecordGetFailed broadcast.
        GlobalData.soLib.homeHandle.homeRecordGetReq(GlobalData.currentHome.mHomeId, 50);
        refreshLayout.setRefreshing(true);
        // Created once and reused, so removeCallbacks in onMyReceive matches the exact runnable
        // posted here, including after a pull-to-refresh.
        if (timeoutRunnable == null) {
            timeoutRunnable = new RecordRefreshStopper(this);
        }
        handler.postDelayed(timeoutRunnable, 5000);
    }

    @Override
    public void onMyReceive(Intent i) {
        // Any reply, success or failure, cancels the timeout and stops the spinner.
        handler.removeCallbacks(timeoutRunnable);
        refreshLayout.setRefreshing(false);
        Log.e("RecordActivity", "onMyReceive: " + i.getAction());
        switch (i.getAction()) {
            case "homeRecordGetOk":
                showRecords(GlobalData.homeRecordInfos);
                break;

            case "homeRecordGetFailed":
                ToastUtils.show(context, R.string.text_load_data_failed);
                break;
        }
    }

    private void showRecords(ArrayList<RecordInfo> list) {
        records.clear();
        for (RecordInfo record : list) {
            boolean isFind = false;
            // The formatted time must be at least 19 characters long. The first 13 characters plus
            // the clock suffix form the group key, and characters 11 to 18 form the row time. If
            // formatTime gives yyyy-MM-dd HH:mm:ss, records from the same hour share a group and
            // each row shows HH:mm:ss.
            String totalTime = TimeUtils.formatTime(String.valueOf(record.mTime));
            String time = totalTime.substring(0, 13).concat(context.getString(R.string.text_time_clock));
            String clock = totalTime.substring(11, 19);
            // category and historyDev are the same object, carrying the record message as its
            // name.
            RecordCategory category = new RecordCategory();

            category.devName = record.mMessage;
            RecordCategory historyDev = category;
            historyDev.time = clock;
            // 将这条记录去到对应组中
            HomeRecordInfo historyInfo;
            // Linear search: the first group with an equal period key takes the record;
            // TextUtils.equals also treats two nulls as equal.
            for (HomeRecordInfo histories : records) {
                if (TextUtils.equals(histories.period, time)) {
                    historyInfo = histories;
                    historyInfo.histories.add(historyDev);
                    isFind = true;
                    break;
                }
            }
            // 如果没找到，则新建立一个组
            if (!isFind) {
                // New groups start expanded and are appended, so groups keep the order in which
                // their first record appears.
                HomeRecordInfo historyInfo1 = new HomeRecordInfo();
                historyInfo1.period = time;
                historyInfo1.histories = new ArrayList<>();
                historyInfo1.isExpand = true;
                historyInfo1.histories.add(historyDev);
                records.add(historyInfo1);
            }
            // Logs every group and its rows again after each record is placed.
            for (HomeRecordInfo histories1 : records) {
                Log.e("HomeRecordInfo", histories1.period);
                for (RecordCategory dev : histories1.histories) {
                    Log.e("HomeRecordInfo --", dev.devName);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // The group count comes from the adapter, so it must match the size of records for
        // records.get(i) to stay in range.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (records.get(i).isExpand) {
                listView.expandGroup(i);
            }
        }
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the full request and posts the timeout again.
        requestRecords();
    }
}
