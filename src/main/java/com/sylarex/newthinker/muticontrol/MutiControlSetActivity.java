/*
 * Lists the light multi-control groups of the host being edited and keeps that list in step with
 * the control center. initView requests the groups. Each LightMultCtrlGetOk broadcast copies
 * GlobalData.lightMutiCtrlInfos into the adapter's list, and each LightMultCtrlSetOk triggers a
 * new fetch. The shared global list is cleared when the screen finishes.
 */
package com.sylarex.newthinker.muticontrol;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.adapter.wapper.HeaderAndFooterWrapper;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.gl.LightMultCtrlInfo;

import java.util.ArrayList;
import java.util.List;

public class MutiControlSetActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private HeaderAndFooterWrapper adapterWrapper;
    private CommonAdapter<LightMultCtrlInfo> adapter;
    /**
     * Filled by copying from GlobalData rather than by sharing the list, so clearing the global
     * list in finish leaves these rows intact.
     */
    List<LightMultCtrlInfo> lightMultCtrlInfos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_muti_control_set_layout);
        initView();
        // Both actions are needed: one delivers fetched groups, and the other signals a save,
        // after which the list must be fetched again.
        IntentFilter filter = new IntentFilter();
        filter.addAction("LightMultCtrlGetOk");
        filter.addAction("LightMultCtrlSetOk");
        setBroadcastRegister(filter);
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        adapter = new MutiControlSetAdapter(this, context, lightMultCtrlInfos);
        adapterWrapper = new HeaderAndFooterWrapper(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        recyclerView.addItemDecoration(divider);

        recyclerView.setAdapter(adapterWrapper);

        // The add footer is always present, unlike the delete footer in AddMutiControlActivity,
        // which appears only in edit mode.
        View footView = LayoutInflater.from(context).inflate(R.layout.footer_add_muti_control_layout, recyclerView, false);
        adapterWrapper.addFootView(footView);


        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(context, recyclerView, new MutiControlSetItemClickListener(this)));

        // The rows stay empty until the LightMultCtrlGetOk broadcast answers this request.
        GlobalData.soLib.centerHandle.deviceLightMultCtrlGetReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);

    }

    @Override
    public void onMyReceive(Intent intent) {
        super.onMyReceive(intent);
        Log.e("MutiControlSetActivity", "onMyReceive: " + intent.getAction());
        switch (intent.getAction()) {
            case "LightMultCtrlGetOk":
                lightMultCtrlInfos.clear();
                lightMultCtrlInfos.addAll(GlobalData.lightMutiCtrlInfos);
                // The wrapper is what the RecyclerView holds, so it is the one notified.
                adapterWrapper.notifyDataSetChanged();
                break;

            case "LightMultCtrlSetOk":
                // A saved change, for example one made from AddMutiControlActivity, is followed by
                // a fresh fetch rather than a local edit of the list.
                GlobalData.soLib.centerHandle.deviceLightMultCtrlGetReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // Empties the shared list before leaving, so this host's groups do not stay in GlobalData
        // after the screen closes.
        GlobalData.lightMutiCtrlInfos.clear();
        super.finish();
    }
}
