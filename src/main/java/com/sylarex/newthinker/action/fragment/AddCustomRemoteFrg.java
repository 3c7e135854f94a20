/*
 * Shows the keys of a custom remote in a three-column grid so that one can be picked for an
 * action. setupViews reads the key list for the current home and GlobalData.addActionDev, binds it
 * to the adapter, and routes item taps to CustomRemoteItemClickListener together with this
 * fragment. When the list is empty it asks the library for the keys, and refreshKeys re-reads the
 * list and redraws the grid.
 */
package com.sylarex.newthinker.action.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.action.AddRemotekeyActionAty;
import com.sylarex.newthinker.adapter.CustomKeyAadapter;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.decoration.GridSpacingDecoration;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.gl.KeyInfo;

import java.util.List;

/**
 * 编辑、添加自定义遥控器的界面
 */
@SuppressLint("ValidFragment")
public class AddCustomRemoteFrg extends BaseFragment {

    private RecyclerView keyListView;
    private CustomKeyAadapter keyAdapter;
    List<KeyInfo> keyList;
    AddRemotekeyActionAty actionActivity;

    @Override
    public final View createView(LayoutInflater inflater) {
        // The host must be an AddRemotekeyActionAty, or this cast throws ClassCastException.
        actionActivity = (AddRemotekeyActionAty) activity;
        return inflater.inflate(R.layout.custom_remote_btn_layout, null);
    }

    @Override
    protected final void setupViews(View view) {
        keyListView = (RecyclerView) view.findViewById(R.id.btn_list);

        keyList = GlobalData.soLib.rcHandle.getKeyList(GlobalData.currentHome.mHomeId, GlobalData.addActionDev.mDeviceId);
        keyAdapter = new CustomKeyAadapter(activity, R.layout.remote_key_item, keyList, false);
        keyListView.addItemDecoration(new GridSpacingDecoration(3,30));
        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        keyListView.setLayoutManager(manager);
        keyListView.setAdapter(keyAdapter);
        keyListView.addOnItemTouchListener(new RecyclerItemTouchListener(activity, keyListView, new CustomRemoteItemClickListener(this)));
        // An empty list triggers a key request; the grid stays empty until refreshKeys is called.
        if (keyList.size() == 0) {
            GlobalData.soLib.rcHandle.thinkerKeyGetReq(GlobalData.currentHome.mHomeId, GlobalData.addActionDev.mDeviceId);
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Replaces the adapter's data with a fresh read and redraws every item.
     */
    public final void refreshKeys() {
        keyList = GlobalData.soLib.rcHandle.getKeyList(GlobalData.currentHome.mHomeId, GlobalData.addActionDev.mDeviceId);
        keyAdapter.setDatas(keyList);
        keyAdapter.notifyDataSetChanged();
    }

    @Override
    public final void initData() {
    }
}
