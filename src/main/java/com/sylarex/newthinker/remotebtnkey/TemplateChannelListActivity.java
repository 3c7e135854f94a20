/*
 * Lists the channels fetched for the template chosen by the "index" extra, lets the user add or
 * delete entries, and saves the list back for the edited device. loadChannels starts a
 * ChannelListFetchTask with request type 2 and arms a 5-second timeout. onChannelsLoaded cancels
 * the timeout, stops the HUD and refresh spinner, and swaps in the new list. Saving from the
 * toolbar sends channels to setChannelList and finishes with result code 2.
 */
package com.sylarex.newthinker.remotebtnkey;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.wapper.HeaderAndFooterWrapper;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.decoration.TopSpacingDecoration;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.ChannelListFetchTask;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.view.CustomAlertDialog;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

public class TemplateChannelListActivity extends BaseActivity implements ChannelListFetchTask.ChannelListCallback, CommonToolbar.RightListener {

    private CommonToolbar toolbar;
    private RecyclerView directoryList;
    SwipeRefreshLayout refreshView;
    private int index;
    /**
     * Replaced, not refilled, on each successful load; rightClick saves whatever list this field
     * holds at that moment.
     */
    ArrayList<ChannelInfo> channels;
    HeaderAndFooterWrapper wrapper;

    private ChannelListFetchTask loader;
    CustomAlertDialog.Builder inputDialogBuilder;
    private CommonAdapter<ChannelInfo> adapter;

    /**
     * Static entry for helper classes; it reloads without showing the loading HUD.
     */
    static void refreshSilently(TemplateChannelListActivity activity) {
        activity.loadChannels(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.template_directory_list_layout);
        initView();
    }

    @Override
    public void initView() {
        // Defaults to 0 when the extra is absent.
        index = getIntent().getIntExtra("index", 0);
        refreshView = (SwipeRefreshLayout) findViewById(R.id.refresh_view);
        directoryList = (RecyclerView) findViewById(R.id.directory_list);
        toolbar = (CommonToolbar) findViewById(R.id.title);
        toolbar.setRightText(getString(R.string.text_save));
        channels = new ArrayList<>();
        adapter = new ChannelListAdapter(this, context, channels);
        refreshView.setColorSchemeResources(R.color.tab_text_color_sel);
        directoryList.setLayoutManager(new LinearLayoutManager(context));
        directoryList.addItemDecoration(new TopSpacingDecoration(2));
        // The footer lives in the wrapper, not the adapter, so data changes are announced on the
        // wrapper for the footer to stay in place.
        wrapper = new HeaderAndFooterWrapper<>(adapter);
        directoryList.setAdapter(wrapper);
        View footerView = LayoutInflater.from(context).inflate(R.layout.channel_list_foot_layout, directoryList, false);
        wrapper.addFootView(footerView);
        footerView.findViewById(R.id.ll_add_self).setOnClickListener(this);
        // Only the add-your-own row of the footer stays visible, and its clicks reach onClick.
        footerView.findViewById(R.id.ll_add_template).setVisibility(View.GONE);
        loadChannels(false);
        toolbar.setRightClick(this);
        refreshView.setOnRefreshListener(new ChannelListRefreshListener(this));
    }

    final void loadChannels(boolean silent) {
        if (!silent) {
            SimpleHUD.showLoadingMessage(context, getResources().getString(R.string.text_requesting), true);
        }
        // Each call makes a new task and posts timeoutTask again; removeCallbacks in
        // onChannelsLoaded drops every pending post of it at once.
        loader = new ChannelListFetchTask(context, 2, index, this);
        loader.execute(new String[]{""});
        handler.postDelayed(timeoutTask, 5000);
    }

    private Runnable timeoutTask = new RequestTimeoutTask(this);

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_add_self:
                inputDialogBuilder = DialogUtils.showAlertDialog(context, R.string.text_input_channel_info, DialogType.TowInputDialog,
                        new ChannelAddDialogListener(this), null, true, R.string.text_confirm, R.string.text_cancel);
                break;
        }
    }

    @Override
    public final void onChannelsLoaded(List<ChannelInfo> channels, int reqType, int errorCode) {
        SimpleHUD.dismiss();
        handler.removeCallbacks(timeoutTask);
        if (refreshView.isRefreshing()) {
            refreshView.setRefreshing(false);
        }
        // On a non-zero errorCode only the HUD, timer and spinner are reset, and the old list
        // stays shown.
        if (errorCode == 0) {
            // A type 5 reply ends the screen with result 2 instead of showing data; any other type
            // replaces the list.
            if (reqType == 5) {
                setResult(2);
                finish();
            } else {
                // The cast requires the callback to deliver an ArrayList; another List type throws
                // ClassCastException.
                this.channels = (ArrayList<ChannelInfo>) channels;
                adapter.setDatas(channels);
                wrapper.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void rightClick() {
        GlobalData.soLib.rcHandle.setChannelList(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, channels);
        setResult(2);
        finish();
    }

    static void showDeleteChannelDialog(TemplateChannelListActivity activity, ChannelInfo info, int position) {
        // The channel name is appended directly to the prompt text, and the confirm listener
        // receives the row position.
        String message = activity.getString(R.string.text_sure_del_channel) + info.mName;
        DialogUtils.showMessageDialog(activity.context, message, DialogType.Common, new DeleteChannelConfirmListener(activity, position), true, R.string.text_confirm);
    }
}
