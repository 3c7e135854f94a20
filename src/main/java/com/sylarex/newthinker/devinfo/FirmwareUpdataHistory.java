/*
 * Shows a device type's firmware version history in a pull-to-refresh list. The device type comes
 * from the launching intent, and each load starts a GetFirmwareUpdateTask that reports back
 * through onResult with a version list and a map from each version to its update notes. onResult
 * stores the map and installs a fresh adapter over the list. The adapter's convert looks each
 * row's version up in that stored map, so the map has to be set before the adapter binds.
 */
package com.sylarex.newthinker.devinfo;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.holder.ViewHolder;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.utils.GetFirmwareUpdateTask;

import java.util.List;
import java.util.Map;

public class FirmwareUpdataHistory extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, GetFirmwareUpdateTask.FirmwareUpdateCallback {


    SwipeRefreshLayout refreshLayout;
    private int devType;
    private RecyclerView historyList;
    private VersionInfoAdapter adapter;
    private GetFirmwareUpdateTask historyTask;
    private Map<String, String> versionInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.firmware_updata_history_lay);
        initView();
    }

    @Override
    public void initView() {
        // Falls back to device type 2 when the intent carries no "devType" extra.
        devType = getIntent().getIntExtra("devType", 2);

        historyList = (RecyclerView) findViewById(R.id.updata_list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.tab_text_color_sel);
        historyList.setLayoutManager(new LinearLayoutManager(this.context));
        // The first load starts before the refresh listener is attached, so opening the screen
        // fetches the history without a swipe.
        loadHistory();
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        loadHistory();
        // Starts a new load and also posts a FirmwareRefreshStopper on the shared handler to run
        // 2000 ms later, whenever the result arrives.
        handler.postDelayed(new FirmwareRefreshStopper(this), 2000);
    }

    private void loadHistory() {
        // Cancels the task held from an earlier load before replacing it, so only one task is
        // referenced at a time.
        if (historyTask != null) {
            historyTask.cancel();
        }
        historyTask = new GetFirmwareUpdateTask(devType, "", "all", this);
        historyTask.execute("");
    }

    @Override
    public final void onResult(Map<String, String> versionInfo, List<String> versionList, int roomId) {
        this.versionInfo = versionInfo;
        // The adapter is built from the first result. Later results replace it with one built from
        // the new version list; convert reads versionInfo on every bind.
        if (adapter == null) {
            adapter = new VersionInfoAdapter(context, versionList);
            historyList.setAdapter(adapter);
        } else {
            adapter = new VersionInfoAdapter(context, versionList);
            // Passing false lets RecyclerView keep the old item views instead of recycling them
            // all during the swap.
            historyList.swapAdapter(adapter, false);
        }
    }

    final class VersionInfoAdapter extends CommonAdapter {

        public VersionInfoAdapter(Context context, List<String> datas) {
            super(context, R.layout.updata_info_item, datas);
        }

        @Override
        public final void convert(ViewHolder holder, Object item, int position) {
            String firewareTex = (String) item;
            holder.setText(R.id.firmware_ver, firewareTex);
            // The row's version string is also the key into versionInfo, so a version with no
            // entry in the map gets null as its notes text.
            holder.setText(R.id.text_updata_info, versionInfo.get(firewareTex));
        }
    }

}
