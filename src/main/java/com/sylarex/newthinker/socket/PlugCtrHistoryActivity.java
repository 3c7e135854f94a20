/*
 * Lists a plug's switching history with the largest action time first. initView requests the
 * records and sets up pull-to-refresh. The onPlugGetActRecord broadcast copies
 * GlobalData.plugActRecords, sorts them and redraws, and a deviceStateCtrlOk broadcast asks for
 * the records again. The shared global list is cleared when the screen finishes.
 */
package com.sylarex.newthinker.socket;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.gl.PlugActRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PlugCtrHistoryActivity extends BaseActivity {

    private RecyclerView historyList;
    private CommonAdapter<PlugActRecord> adapter;
    /**
     * Backing list given to the adapter; it is cleared and refilled in place, so the adapter keeps
     * seeing the same instance.
     */
    private List<PlugActRecord> records = new ArrayList<>();

    SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plug_ctr_history_layout);
        IntentFilter filter = new IntentFilter();
        filter.addAction("onPlugGetActRecord");
        filter.addAction("deviceStateCtrlOk");
        setBroadcastRegister(filter);

        initView();
    }

    @Override
    public void initView() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshable_view);
        historyList = (RecyclerView) findViewById(R.id.history_list);

        refreshLayout.setColorSchemeResources(R.color.colorAccent);

        adapter = new PlugCtrHistoryAdapter(PlugCtrHistoryActivity.this, context, records);
        historyList.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        historyList.addItemDecoration(decoration);
        historyList.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new PlugHistoryRefreshListener(this));

        // First request; its result arrives as the onPlugGetActRecord broadcast.
        GlobalData.soLib.plugHandle
                .plugGetActRecord(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
    }

    @Override
    public void onMyReceive(Intent intent) {
        switch (intent.getAction()) {
            case "onPlugGetActRecord":
                records.clear();
                // Stops the refresh spinner whether or not the request came from a pull.
                refreshLayout.setRefreshing(false);
                for (PlugActRecord temp : GlobalData.plugActRecords) {
                    records.add(temp);
                }
                // Compares every pair (i, j) and swaps when i's time is larger, which leaves the
                // list in descending order. Example: times 3,1,2 become 1,3,2 at i=0, then 3,1,2
                // at i=1, then 3,2,1 at i=2. Each swap removes and reinserts at both indexes, so
                // the size never changes.
                for (int i = 0; i < records.size(); i++) {
                    for (int j = 0; j < records.size(); j++) {
                        if (records.get(i).getActTime() > records.get(j).getActTime()) {
                            PlugActRecord temp = records.get(i);
                            PlugActRecord temp2 = records.get(j);
                            records.remove(i);
                            records.add(i, temp2);
                            records.remove(j);
                            records.add(j, temp);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case "deviceStateCtrlOk":
                GlobalData.soLib.plugHandle
                        .plugGetActRecord(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                break;
        }
    }

    @Override
    public void finish() {
        // Empties the shared global records so this plug's entries do not stay behind in global
        // state.
        GlobalData.plugActRecords.clear();
        super.finish();
    }

    /**
     * Formats a timestamp given in seconds with the given date pattern.
     */
    static String formatTime(String seconds, String pattern) {
        // Seconds are multiplied by 1000 to get milliseconds, e.g. "90" gives 90000. A non-numeric
        // string makes parseLong throw NumberFormatException, and formatting uses the default
        // locale and time zone.
        Long millis = Long.parseLong(seconds) * 1000L;
        return new SimpleDateFormat(pattern).format(new Date(millis.longValue()));
    }
}
