/*
 * Lists the speaker's play modes in a RecyclerView. onCreate wires the adapter and the item click
 * listener to the shared modeList, shows a loading HUD and asks JdDeviceModePresenter for all
 * modes and the current mode. The success callback replaces the list's contents in place, stores
 * the current mode and posts an adapter refresh to the UI thread. All three presenter callbacks
 * dismiss the HUD.
 */
package com.sylarex.newthinker.jdplay;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.garrafen.support.jdplay.sdk.JdDeviceModeContract;
import com.garrafen.support.jdplay.sdk.JdDeviceModePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JdPlaySettingModeActivity extends BaseActivity
        implements JdDeviceModeContract.View {

    private CommonToolbar toolbar;
    private RecyclerView recyclerView;
    CommonAdapter<Map<String, String>> modeAdapter;
    /**
     * The adapter is built on this same list object, so it must be changed in place and never
     * reassigned.
     */
    List<Map<String, String>> modeList = new ArrayList<>();
    /**
     * Holds the mode the presenter reported as current; it is set only by
     * onDeviceModeDatasSuccess.
     */
    String currentMode;

    JdDeviceModePresenter modePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jdplay_set_mode);
        toolbar = (CommonToolbar) findViewById(R.id.title);
        initTitleBar(toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(context.getResources().getDrawable(R.drawable.divider));
        recyclerView.addItemDecoration(decoration);
        modeAdapter = new ModeListAdapter(this, context, modeList);
        recyclerView.setAdapter(modeAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(context, recyclerView, new ModeItemClickListener(this)));
        modePresenter = new JdDeviceModePresenter(this, this);
        // The HUD stays up until one of the presenter callbacks dismisses it.
        SimpleHUD.showLoadingMessage(context, getString(R.string.text_requesting), true);
        modePresenter.getDeviceModeDatas();
    }

    @Override
    public void onSwitchModeSuccess() {
        SimpleHUD.dismiss();
    }

    @Override
    public void onDeviceModeDatasSuccess(List<Map<String, String>> allmode, String currentmode) {
        SimpleHUD.dismiss();
        // Clearing the list and refilling it keeps the adapter's reference valid; the refresh is
        // then posted to the UI thread.
        modeList.clear();
        modeList.addAll(allmode);
        currentMode = currentmode;
        runOnUiThread(new NotifyModeAdapterRunnable(this));
    }

    @Override
    public void onOperationFail(int code, String msg) {
        // On failure only the HUD is dismissed; no message is shown and the list keeps its earlier
        // contents.
        SimpleHUD.dismiss();
    }

    @Override
    public void initView() {

    }
}
