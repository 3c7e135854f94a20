/*
 * Lists speakers reported by JdDeviceListPresenter for adding to the current home. onCreate sets
 * up the RecyclerView and creates the presenter. It then loads every device of the current home
 * from GlobalData and shows a dialog asking the user to confirm the speaker is on the same LAN.
 * The presenter delivers lists to onJdDeviceInfoChange, which replaces the adapter's data in place
 * and refreshes. isDeviceAdded compares a speaker's uuid with mCamUid of the home's devices.
 */
package com.sylarex.newthinker.jdplay;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.CommonAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.interfaceimp.RecyclerItemTouchListener;
import com.sylarex.newthinker.utils.DialogUtils;
import com.gl.DeviceInfo;
import com.garrafen.support.jdplay.api.data.JdDeviceInfo;
import com.garrafen.support.jdplay.sdk.JdDeviceListContract;
import com.garrafen.support.jdplay.sdk.JdDeviceListPresenter;

import java.util.ArrayList;
import java.util.List;

public class JdPlayAddDeviceActivity extends BaseActivity implements JdDeviceListContract.View {
    private JdDeviceListPresenter presenter;
    /**
     * Replaced in onCreate by the room handle's list for the current home id; isDeviceAdded scans
     * it.
     */
    List<DeviceInfo> lanDevices = new ArrayList<>();

    /**
     * The adapter holds this same list instance, so it must be changed in place; assigning a new
     * list would leave the adapter showing stale rows.
     */
    List<JdDeviceInfo> jdDevices = new ArrayList<>();
    LinearLayout emptyView;
    RecyclerView recyclerView;
    CommonAdapter<JdDeviceInfo> deviceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bgm_speaker);
        initView();
        presenter = new JdDeviceListPresenter(context, this);
        lanDevices = GlobalData.soLib.roomHandle.getDeviceListAll(GlobalData.currentHome.mHomeId);
        DialogUtils.showAlertDialog(context, R.string.text_comfirm_jdplay_device_is_on_the_LAN,
                DialogType.Common, new OnDialogBtnClickListenerImp(), null, false, R.string.text_confirm, R.string.text_cancel);
    }

    @Override
    public void initView() {
        emptyView = (LinearLayout) findViewById(R.id.empty_view);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider));
        recyclerView.addItemDecoration(itemDecoration);
        // The adapter receives jdDevices itself, not a copy taken here.
        deviceAdapter = new JdPlayDeviceAdapter(this, context, jdDevices);
        recyclerView.setAdapter(deviceAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(context, recyclerView, new JdPlayDeviceClickListener(this)));
    }

    @Override
    public void onJdDeviceInfoChange(List<JdDeviceInfo> devices) {
        // Clearing then adding keeps the shared instance, so an empty incoming list leaves the
        // screen with no rows.
        jdDevices.clear();
        jdDevices.addAll(devices);
        deviceAdapter.notifyDataSetChanged();
        runOnUiThread(new JdPlayDeviceRefreshTask(this));
    }

    // Whether the speaker's uuid already belongs to one of the home's devices
    static boolean isDeviceAdded(JdPlayAddDeviceActivity activity, JdDeviceInfo info) {
        // TextUtils.equals treats two nulls as equal, so a speaker without a uuid matches a home
        // device whose mCamUid is null; an empty home list always yields false.
        String uuid = info.getUuid();
        for (DeviceInfo device : activity.lanDevices) {
            if (TextUtils.equals(device.mCamUid, uuid)) {
                return true;
            }
        }
        return false;
    }
}
