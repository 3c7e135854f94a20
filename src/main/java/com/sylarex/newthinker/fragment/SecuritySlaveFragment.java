/*
 * Lists the security device entries that match a sensor device of the current home, with an add
 * row and a tip text as footers. loadDevices joins GlobalData.securityDevInfos with the home's
 * sensor devices and shows each pair. The adapter is created non-checkable with a
 * SecuritySlaveItemListener. The add row opens the security device choose screen, but only while
 * GlobalData.editSecurityModeType is set.
 */
package com.sylarex.newthinker.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.activity.SecurityDeviceChooseActivity;
import com.sylarex.newthinker.adapter.SecuritySlaveListAdapter;
import com.sylarex.newthinker.adapter.wapper.HeaderAndFooterWrapper;
import com.sylarex.newthinker.base.BaseFragment;
import com.sylarex.newthinker.been.SecurityDevice;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.DialogUtils;
import com.gl.DeviceInfo;
import com.gl.SecurityDevInfo;

import java.util.ArrayList;
import java.util.List;

public class SecuritySlaveFragment extends BaseFragment {
    private HeaderAndFooterWrapper wrapper;
    private RecyclerView listView;
    private SecuritySlaveListAdapter adapter;
    private List<SecurityDevice> devices = new ArrayList<>();

    @Override
    public final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_slave_action_layout, null);
    }

    @Override
    protected final void setupViews(View rootView) {
        listView = (RecyclerView) rootView.findViewById(R.id.list_view);
        adapter = new SecuritySlaveListAdapter(activity, new SecuritySlaveItemListener(this), devices);
        adapter.setCheckable(false);
        wrapper = new HeaderAndFooterWrapper(adapter);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new LinearLayoutManager(activity));
        // As in the action fragment, the RecyclerView holds the wrapper, so the footers appear and
        // notifications go through it.
        listView.setAdapter(wrapper);
        // 创建添加按钮
        View addView = LayoutInflater.from(activity).inflate(R.layout.add_secutiry_devices_footer_layout, listView, false);
        wrapper.addFootView(addView);
        TextView tip = new TextView(activity);
        tip.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tip.setPadding(10, 10, 10, 10);
        tip.setText(R.string.text_security_tip2);
        wrapper.addFootView(tip);
        addView.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        // 无需初始化数据
    }

    /**
     * Rebuilds the list in place and needs setupViews to have assigned wrapper first. Row order
     * follows securityDevInfos, not the sensor list.
     */
    public final void loadDevices() {
        devices.clear();
        List<DeviceInfo> sensorDevices = DeviceUtils.getSensorDevices(GlobalData.currentHome.mHomeId);
        for (SecurityDevInfo securityDev : GlobalData.securityDevInfos) {
            for (DeviceInfo sensorDev : sensorDevices) {
                // A pair matches on equal mMd5 and equal mSubId, and break keeps only the first
                // matching sensor. A security entry with no match is left out: entries (x,1) and
                // (y,2) against sensors [(x,1)] give one row.
                if (securityDev.mMd5.equals(sensorDev.mMd5) && securityDev.mSubId == sensorDev.mSubId) {
                    SecurityDevice device = new SecurityDevice();
                    device.deviceInfo = sensorDev;
                    device.securityDevInfo = securityDev;
                    devices.add(device);
                    break;
                }
            }
        }
        // The wrapper is notified because it is the adapter attached to the RecyclerView.
        wrapper.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_footer_add:
                if (GlobalData.editSecurityModeType == null) {
                    DialogUtils.showAlertDialog(activity, R.string.text_nono_securitymode_choosed, DialogType.Common, new OnDialogBtnClickListenerImp(),
                            null, false, R.string.text_confirm, R.string.text_cancel);
                    return;
                }
                // The chooser is opened with plain startActivity, so no onActivityResult call in
                // this fragment follows from it.
                startActivity(new Intent(activity, SecurityDeviceChooseActivity.class));
                break;
        }
    }
}
