/*
 * Lists the current home's sensor devices with check boxes and saves which ones belong to the
 * security mode being edited. initView asks the library for the mode's info and shows a loading
 * overlay guarded by a five second timeout; the "securityModeInfoRespOk" broadcast then rebuilds
 * devices and checkedStates from DeviceUtils and GlobalData.securityDevInfos. saveData rewrites
 * GlobalData.securityDevInfos to match the check boxes, sends it in a set request and sets
 * pendingSave, so the next OK broadcast closes the screen instead of reloading. hasChanges applies
 * the same mMd5 and mSubId matching to tell whether unsaved edits exist.
 */
package com.sylarex.newthinker.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.SecuritySlaveListAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.been.SecurityDevice;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.DeviceUtils;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.DeviceInfo;
import com.gl.SecurityDevInfo;
import com.gl.SecurityModeInfo;

import java.util.ArrayList;
import java.util.List;

public class SecurityDeviceChooseActivity extends BaseActivity implements SecuritySlaveListAdapter.OnItemClickListener {
    /**
     * Created once and posted again for both the load and the save request; onMyReceive removes it
     * when any reply arrives.
     */
    public NetTimeoutMessageTask timeoutTask;
    private RecyclerView listView;
    private CommonToolbar toolbar;
    private TextView emptyTip;

    private SecuritySlaveListAdapter slaveAdapter;

    /**
     * Rows shown by slaveAdapter, which is given this list in initView.
     */
    List<SecurityDevice> devices = new ArrayList<>();
    /**
     * Checked rows keyed by their index in devices; unchecked rows are absent rather than false,
     * and every read uses a false default.
     */
    SparseBooleanArray checkedStates = new SparseBooleanArray();
    /**
     * Set once a save request has been sent; it makes the next OK reply finish the activity.
     */
    boolean pendingSave;

    /**
     * Sets pendingSave and always returns true.
     */
    boolean markPendingSave() {
        pendingSave = true;
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_device_choose);
        initView();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("securityModeInfoRespFail");
        intentFilter.addAction("securityModeInfoRespOk");
        setBroadcastRegister(intentFilter);
    }

    @Override
    public void initView() {
        listView = (RecyclerView) findViewById(R.id.list_view);
        toolbar = (CommonToolbar) findViewById(R.id.security_title);
        emptyTip = (TextView) findViewById(R.id.empty_tip_tv);

        slaveAdapter = new SecuritySlaveListAdapter(context, this, devices);
        listView.setHasFixedSize(true);
        listView.setItemAnimator(new DefaultItemAnimator());
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(slaveAdapter);
        // devices is still empty at this point, so the empty tip shows until a reply fills the
        // list.
        if (devices.size() == 0) {
            emptyTip.setVisibility(View.VISIBLE);
            emptyTip.setText(R.string.text_none_devices);
        } else {
            emptyTip.setVisibility(View.GONE);
        }

        toolbar.setLeftClick(new SecurityDeviceChooseLeftListener(this));
        toolbar.setRightClick(new SecurityDeviceChooseRightListener(this));
        // With no security mode type set, no request is sent and the list stays empty.
        if (GlobalData.securityModeType == null) {
            return;
        }
        // Uses editSecurityModeType and the current home id; the answer arrives as one of the two
        // broadcasts registered in onCreate.
        GlobalData.soLib.securityHandle.securityModeInfoGetReq(GlobalData.currentHome.mHomeId, GlobalData.editSecurityModeType);
        if (timeoutTask == null) {
            timeoutTask = new NetTimeoutMessageTask(this.context);
        }
        SimpleHUD.showLoadingMessage(context, this.getResources().getString(R.string.loading), true);
        // If no reply removes it within 5000 ms, timeoutTask runs.
        handler.postDelayed(timeoutTask, 5 * 1000);

    }


    @Override
    public void onItemClick(int position) {
    }


    @Override
    public void onItemCheckedChange(int position, boolean isChecked) {
        // Unchecking deletes the key, so hasChanges and saveData, which read with a false default,
        // treat the row as unchecked.
        if (isChecked) {
            checkedStates.put(position, true);
        } else {
            checkedStates.delete(position);
        }
    }


    @Override
    public void onMyReceive(Intent therad) {
        // Any response cancels the pending 5 second timeout and dismisses the loading overlay, the
        // failure response included.
        handler.removeCallbacks(timeoutTask);
        SimpleHUD.dismiss();
        switch (therad.getAction()) {
            case "securityModeInfoRespOk":
                // An OK reply after saveData means the set request succeeded, so the screen closes
                // without rebuilding the list.
                if (pendingSave) {
                    finish();
                    return;
                }
                devices.clear();
                checkedStates.clear();
                List<DeviceInfo> sErminals = DeviceUtils.getSensorDevices(GlobalData.currentHome.mHomeId);
                for (int i = 0; i < sErminals.size(); i++) {
                    SecurityDevice device = new SecurityDevice();
                    device.deviceInfo = sErminals.get(i);
                    // When controlCenter.mSubType is 1, only sensors whose mMd5 equals the control
                    // center's are listed; any other subtype lists every sensor.
                    boolean isUnit = (GlobalData.controlCenter.mSubType != 1) ||
                            (device.deviceInfo.mMd5.equals(GlobalData.controlCenter.mMd5));
                    if (!isUnit) continue;
                    for (SecurityDevInfo info : GlobalData.securityDevInfos) {
                        if (info.mMd5.equals(sErminals.get(i).mMd5)
                                && info.mSubId == sErminals.get(i).mSubId) {
                            device.securityDevInfo = info;
                            // 以列表中的位置记录选中状态
                            checkedStates.put(devices.size(), true);
                            break;
                        }
                    }
                    devices.add(device);
                }
                // The adapter receives the rebuilt check state before the refresh so rows draw
                // with the saved selection.
                slaveAdapter.setCheckedArray(checkedStates);
                slaveAdapter.notifyDataSetChanged();
                if (devices.size() == 0) {
                    emptyTip.setVisibility(View.VISIBLE);
                    emptyTip.setText(R.string.text_none_devices);
                } else {
                    emptyTip.setVisibility(View.GONE);
                }
                break;
            case "securityModeInfoRespFail":
                ToastUtils.show(this.context, R.string.text_operate_fail);
                break;
            default:
                break;
        }
    }

    /**
     * 选中状态与已保存的安防设备是否不一致
     */
    boolean hasChanges() {
        for (int i = 0; i < devices.size(); i++) {
            // An unchecked row that still has a matching saved entry would be removed by saveData,
            // so this counts as a change.
            if (!checkedStates.get(i, false)) {
                SecurityDevInfo info = null;
                String md5 = devices.get(i).deviceInfo.mMd5;
                int subId = devices.get(i).deviceInfo.mSubId;
                for (int j = 0; j < GlobalData.securityDevInfos.size(); j++) {
                    if (GlobalData.securityDevInfos.get(j).mMd5.equals(md5)
                            && GlobalData.securityDevInfos.get(j).mSubId == subId) {
                        info = GlobalData.securityDevInfos.get(j);
                        break;
                    }
                }
                if (info != null) {
                    return true;
                }
            }
        }
        // A checked row with no matching saved entry would be added; when neither case occurs, the
        // selection equals what is saved.
        for (int i = 0; i < devices.size(); i++) {
            if (checkedStates.get(i, false)) {
                String md5 = devices.get(i).deviceInfo.mMd5;
                int subId = devices.get(i).deviceInfo.mSubId;
                boolean found = false;
                for (int j = 0; j < GlobalData.securityDevInfos.size(); j++) {
                    if (GlobalData.securityDevInfos.get(j).mMd5.equals(md5)
                            && GlobalData.securityDevInfos.get(j).mSubId == subId) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    return true;
                }
            }
        }
        return false;
    }

    void showSaveTipDialog() {
        DialogUtils.showDialog(context, getResources().getString(R.string.text_none_save_tip),
                DialogType.Common, new SecurityDeviceChooseCancelListener(this), true, R.string.text_confirm);
    }

    void saveData() {
        // 移除取消选中的设备
        for (int i = 0; i < devices.size(); i++) {
            if (!checkedStates.get(i, false)) {
                SecurityDevInfo info = null;
                String md5 = devices.get(i).deviceInfo.mMd5;
                int subId = devices.get(i).deviceInfo.mSubId;
                for (int j = 0; j < GlobalData.securityDevInfos.size(); j++) {
                    if (GlobalData.securityDevInfos.get(j).mMd5.equals(md5)
                            && GlobalData.securityDevInfos.get(j).mSubId == subId) {
                        info = GlobalData.securityDevInfos.get(j);
                        break;
                    }
                }
                if (info != null) {
                    Log.e("SecurityDeviceChooseAct", "saveDatas:  ----------------------------->\u5220\u9664");
                    GlobalData.securityDevInfos.remove(info);
                }
            }
        }
        // 添加新选中的设备
        for (int i = 0; i < devices.size(); i++) {
            if (checkedStates.get(i, false)) {
                String md5 = devices.get(i).deviceInfo.mMd5;
                int subId = devices.get(i).deviceInfo.mSubId;
                boolean found = false;
                for (int j = 0; j < GlobalData.securityDevInfos.size(); j++) {
                    if (GlobalData.securityDevInfos.get(j).mMd5.equals(md5)
                            && GlobalData.securityDevInfos.get(j).mSubId == subId) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    Log.e("SecurityDeviceChooseAct", "saveDatas:  ----------------------------->\u65b0\u589e");
                    GlobalData.securityDevInfos.add(new SecurityDevInfo(devices.get(i).deviceInfo.mMd5,
                            devices.get(i).deviceInfo.mSubId));
                }
            }
        }
        Log.e("SecurityDeviceChooseAct",
                "saveData: GlobalData.securityDevInfos.size() = " + GlobalData.securityDevInfos.size());
        for (SecurityDevInfo info : GlobalData.securityDevInfos) {
            Log.e("SecurityDeviceChooseAct",
                    "\u4e0a\u4f20\u4fdd\u5b58: mMd5 = " + info.mMd5 + " ; mSubId = " + info.mSubId);
        }
        // Built from the global lists, already edited by the two passes above, together with the
        // unchanged securityActions.
        SecurityModeInfo modeInfo = new SecurityModeInfo(GlobalData.editSecurityModeType,
                (ArrayList) GlobalData.securityDevInfos, (ArrayList) GlobalData.securityActions);
        GlobalData.soLib.securityHandle.securityModeInfoSetReq(GlobalData.currentHome.mHomeId, modeInfo);
        // Must be set before the reply arrives so that onMyReceive finishes instead of reloading.
        pendingSave = true;
        if (timeoutTask == null) {
            timeoutTask = new NetTimeoutMessageTask(this.context);
        }
        SimpleHUD.showLoadingMessage(context, this.getResources().getString(R.string.loading), true);
        handler.postDelayed(timeoutTask, 5 * 1000);
    }
}
