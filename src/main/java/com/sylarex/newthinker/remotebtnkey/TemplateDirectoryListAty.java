/*
 * Shows the template list fetched with request type 1 and index 0 in a pull-to-refresh list, with
 * the loading HUD and a 5-second timeout around the first load. Item taps go to
 * DirectoryItemClickListener. A child screen that returns result code 2 makes this screen return 2
 * and close as well.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.decoration.TopSpacingDecoration;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.ChannelListFetchTask;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

public class TemplateDirectoryListAty extends BaseActivity implements ChannelListFetchTask.ChannelListCallback {

    private List<ChannelInfo> channels;
    private RecyclerView directoryList;
    private CommonAdapter<ChannelInfo> adapter;
    SwipeRefreshLayout refreshView;
    ChannelListFetchTask loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.template_directory_list_layout);
        initView();
    }

    @Override
    public void initView() {
        refreshView = (SwipeRefreshLayout) findViewById(R.id.refresh_view);
        directoryList = (RecyclerView) findViewById(R.id.directory_list);
        refreshView.setColorSchemeResources(R.color.tab_text_color_sel);
        directoryList.setLayoutManager(new LinearLayoutManager(context));
        channels = new ArrayList<>();
        adapter = new DirectoryListAdapter(this, context, channels);
        directoryList.addItemDecoration(new TopSpacingDecoration(2));
        directoryList.setAdapter(adapter);
        directoryList.addOnItemTouchListener(new RecyclerItemTouchListener(context,
                directoryList, new DirectoryItemClickListener(this)));
        SimpleHUD.showLoadingMessage(context, getResources().getString(R.string.text_requesting), true);
        // The timeout is posted before the task starts, so a reply that arrives at once still
        // finds it to remove.
        handler.postDelayed(timeoutTask, 5000);
        loader = new ChannelListFetchTask(context, 1, 0, this);
        loader.execute(new String[]{""});
        refreshView.setOnRefreshListener(new DirectoryRefreshListener(this));
    }

    Runnable timeoutTask = new DirectoryRequestTimeoutTask(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 2 is passed up, so a child that finishes with 2, as TemplateChannelListActivity
        // does after saving, closes this screen too; any other result leaves it open.
        if (resultCode == 2) {
            setResult(2);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onChannelsLoaded(List<ChannelInfo> channels, int reqType, int errorCode) {
        SimpleHUD.dismiss();
        handler.removeCallbacks(timeoutTask);
        if (refreshView.isRefreshing()) {
            refreshView.setRefreshing(false);
        }
        if (errorCode == 0) {
            // On success the field and the adapter both take the new list. A non-zero errorCode
            // keeps the previous list shown, once the HUD, timer and spinner are reset.
            this.channels = channels;
            adapter.setDatas(channels);
            adapter.notifyDataSetChanged();
        }
    }
}
