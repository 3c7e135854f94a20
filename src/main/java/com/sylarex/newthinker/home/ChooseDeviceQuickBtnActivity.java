/*
 * Lets the user choose which devices of the current home get quick buttons, by editing the shared
 * GlobalData.editHomeQuickInfos list. initView loads every device of GlobalData.currentHome into
 * devices and sets checkedArray for each one that already has a DEVICE entry. The adapter reports
 * each toggle through onItemCheckedChange. On back, hasChanges compares the selection with the
 * shared list and either finishes or shows a save dialog. The static saveDatas first removes
 * entries for unchecked devices and then appends entries for newly checked ones; the toolbar and
 * dialog listeners are built with this activity.
 */
package com.sylarex.newthinker.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.adapter.ChooseDeviceListAdapter;
import com.sylarex.newthinker.base.BaseActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.DeviceInfo;
import com.gl.HomeQuickInfo;
import com.gl.HomeQuickType;

import java.util.ArrayList;
import java.util.List;

public class ChooseDeviceQuickBtnActivity extends BaseActivity implements ChooseDeviceListAdapter.OnItemClickListener {

    private static final String TAG = "ChooseDeviceQuickBtnAct";

    private ChooseDeviceListAdapter adapter;
    private CommonToolbar toolbar;
    /**
     * Reset to false each time initView loads data, and set to true by saveDatas whenever it
     * removes or adds an entry.
     */
    boolean changed = false;
    /**
     * The same list instance goes to the adapter, so clear/addAll followed by notifyDataSetChanged
     * refreshes the rows without building a new adapter.
     */
    List<DeviceInfo> devices = new ArrayList<>();
    /**
     * Keys are positions in devices, not device ids. Unchecked positions are deleted rather than
     * stored as false, and every read uses get(i, false), so a missing key and false mean the same
     * thing.
     */
    SparseBooleanArray checkedArray = new SparseBooleanArray();
    private RecyclerView deviceList;
    private TextView emptyTipView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_scene_quick);
        initView();
    }

    @Override
    public void initView() {
        toolbar = (CommonToolbar) findViewById(R.id.title);
        toolbar.setMainTitle(R.string.text_add_device);

        emptyTipView = (TextView) findViewById(R.id.empty_tip_tv);
        deviceList = (RecyclerView) findViewById(R.id.scene_list);
        deviceList.setLayoutManager(new LinearLayoutManager(this));
        deviceList.setHasFixedSize(true);
        deviceList.setItemAnimator(new DefaultItemAnimator());
        // The adapter is built while devices is still empty; because it keeps the list reference,
        // the devices loaded further down still appear.
        adapter = new ChooseDeviceListAdapter(context, this, devices);
        // On the first call devices is still the empty field list, so this shows the tip; the
        // check after loading decides the final state.
        if (devices.size() == 0) {
            emptyTipView.setVisibility(View.VISIBLE);
            emptyTipView.setText(R.string.text_none_devices);
        } else {
            emptyTipView.setVisibility(View.GONE);
        }
        toolbar.setRightClick(new ChooseDeviceQuickBtnRightListener(this));
        toolbar.setLeftClick(new ChooseDeviceQuickBtnLeftListener(this));

        deviceList.setAdapter(adapter);
        // Loading happens after the adapter is attached; each run resets changed and rebuilds the
        // selection from the shared list.
        ArrayList<DeviceInfo> allDevices = GlobalData.soLib.roomHandle.getDeviceListAll(
                GlobalData.currentHome.mHomeId);
        changed = false;
        devices.clear();
        devices.addAll(allDevices);
        checkedArray.clear();
        // mark the devices that already have a quick button
        for (int i = 0; i < devices.size(); i++) {
            for (int j = 0; j < GlobalData.editHomeQuickInfos.size(); j++) {
                // Matches DEVICE entries on mDeviceId, and break marks each position at most once
                // even when several entries share that id.
                if (GlobalData.editHomeQuickInfos.get(j).mType == HomeQuickType.DEVICE &&
                        devices.get(i).mDeviceId == GlobalData.editHomeQuickInfos.get(j).mDeviceId) {
                        Log.e(TAG, "mDeviceId  =  " +devices.get(i).mDeviceId);
                    checkedArray.put(i,true);
                    break;
                }
            }
        }
        // The selection is handed to the adapter before notifyDataSetChanged, so rows bind with
        // their checks already in place.
        adapter.setCheckedArray(checkedArray);
        adapter.notifyDataSetChanged();
        // This check repeats the earlier one, now that devices holds the loaded data.
        if (devices.size() == 0) {
            emptyTipView.setVisibility(View.VISIBLE);
            emptyTipView.setText(R.string.text_none_devices);
        } else {
            emptyTipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMyReceive(Intent intent) {

    }

    /**
     * Returns true exactly when saveDatas would edit the list, by applying the same two tests. The
     * first pass looks for an unchecked device that still has a DEVICE entry, which saveDatas
     * would remove. The second looks for a checked device with no entry, which saveDatas would
     * add. Example: entries for ids 5 and 7, devices with ids [5, 7, 9] and only position 0
     * checked; position 1 (id 7) is unchecked but has an entry, so the method returns true.
     */
    final boolean hasChanges(){
        for(int i = 0;i<devices.size();i++){
            if(!checkedArray.get(i, false)){
                int deviceId = devices.get(i).mDeviceId;
                HomeQuickInfo info = null;
                for(int j = 0;j<GlobalData.editHomeQuickInfos.size();j++){
                    if(GlobalData.editHomeQuickInfos.get(j).mType == HomeQuickType.DEVICE&&
                                GlobalData.editHomeQuickInfos.get(j).mDeviceId== deviceId ){
                        info = GlobalData.editHomeQuickInfos.get(j);
                        break;
                    }

                }
                if(info != null){
                    return true;
                }
            }
        }
        for(int i = 0;i<devices.size();i++){
            if(checkedArray.get(i, false)){
                boolean mark = false;
                int deviceId = devices.get(i).mDeviceId;
                for(int j = 0;j<GlobalData.editHomeQuickInfos.size();j++){
                    if(GlobalData.editHomeQuickInfos.get(j).mType == HomeQuickType.DEVICE&&
                            GlobalData.editHomeQuickInfos.get(j).mDeviceId== deviceId ){
                        mark = true;
                        break;
                    }
                }
                if(!mark){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super, so the default back handling does not run. The screen closes
        // here only when there is nothing to save; all other keys go to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if(hasChanges()){
                    showSaveDialog();
                }else{
                    finish();
                }
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    final void showSaveDialog() {
        // The dialog is shown with a ChooseDeviceQuickBtnDialogListener built with this activity;
        // the flag and the confirm label are passed on to DialogUtils.
        DialogUtils.showMessageDialog(context, getResources().getString(R.string.text_none_save_tip),
                DialogType.Common, new ChooseDeviceQuickBtnDialogListener(this),
                true, R.string.text_confirm);
    }

    @Override
    public void onItemCheckedChange(int position, boolean ischecked) {
        if(ischecked){
            checkedArray.put(position,true);
        }else {
            checkedArray.delete(position);
        }
    }

    /**
     * Removal runs before addition. For each unchecked device, only the first matching DEVICE
     * entry is removed because of the break. For each checked device with no entry, a new entry is
     * appended. The method is static and takes the activity, so a caller outside the instance can
     * run it.
     */
    static void saveDatas(ChooseDeviceQuickBtnActivity activity) {
        // remove quick buttons of devices that were unchecked
        for (int i = 0; i < activity.devices.size(); i++) {
            if (!activity.checkedArray.get(i, false)) {
                HomeQuickInfo info = null;
                int deviceId = activity.devices.get(i).mDeviceId;
                for (int j = 0; j < GlobalData.editHomeQuickInfos.size(); j++) {
                    if (GlobalData.editHomeQuickInfos.get(j).mType == HomeQuickType.DEVICE &&
                            GlobalData.editHomeQuickInfos.get(j).mDeviceId == deviceId) {
                        info = GlobalData.editHomeQuickInfos.get(j);
                        break;
                    }
                }
                if (info != null) {
                    Log.e(TAG, "saveDatas:  ----------------------------->\u5220\u9664");
                    // The entry is removed by object after the inner loop has ended, so no index
                    // shifts while the list is being scanned.
                    GlobalData.editHomeQuickInfos.remove(info);
                    activity.changed = true;
                }
            }
        }
        // add quick buttons for newly checked devices
        for (int i = 0; i < activity.devices.size(); i++) {
            if (activity.checkedArray.get(i, false)) {
                boolean mark = false;
                int deviceId = activity.devices.get(i).mDeviceId;
                for (int j = 0; j < GlobalData.editHomeQuickInfos.size(); j++) {
                    if (GlobalData.editHomeQuickInfos.get(j).mType == HomeQuickType.DEVICE &&
                            GlobalData.editHomeQuickInfos.get(j).mDeviceId == deviceId) {
                        mark = true;
                        break;
                    }
                }
                if (!mark) {
                    Log.e(TAG, "saveDatas:  ----------------------------->\u65b0\u589e");
                    // The new entry goes to the end of the list, after existing quick buttons. The
                    // device id goes in the second argument with 0 in the third, whereas the scene
                    // screen passes 0 second and the macro id third.
                    GlobalData.editHomeQuickInfos.add(new HomeQuickInfo(HomeQuickType.DEVICE, deviceId, 0));
                    activity.changed = true;
                }
            }
        }
    }
}
