/*
 * Toggles one key of one device in the widget setup's expandable device list and keeps
 * activity.addedDevs, the devices chosen for the widget, in step with the selection flags held in
 * activity.listDevs. Deselecting clears the flag and either drops the device from addedDevs or
 * rebuilds its key list. Selecting is refused in three cases: the device already has four selected
 * keys, a custom device with nonzero sub_type lacks the key, or a device not yet added would push
 * addedDevs past 16. Every path returns true, so the list view treats the click as handled.
 */
package com.sylarex.newthinker.appwidget.manage;

import android.view.View;
import android.widget.ExpandableListView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.appwidget.bean.WidgetDevInfo;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.utils.ToastUtils;
import com.gl.KeyType;

import java.util.ArrayList;
import java.util.List;

final class DevChildClickListener implements ExpandableListView.OnChildClickListener {
    /**
     * Owning screen whose listDevs, addedDevs, deviceAdapter and refreshViews this handler reads
     * and changes directly.
     */
    final WidgetDevSetActivity activity;

    DevChildClickListener(WidgetDevSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // An already selected key means this click deselects it.
        if (activity.listDevs.get(groupPosition).keyInfos.get(childPosition).isselected) {
            activity.listDevs.get(groupPosition).keyInfos.get(childPosition).isselected = false;
            activity.deviceAdapter.notifyDataSetChanged();
            // Counted after the flag is cleared, so zero means the clicked key was the device's
            // last selected one.
            int selectedKeyCount = WidgetDevSetActivity.getSelectedCount(activity.listDevs.get(groupPosition).keyInfos);
            if (selectedKeyCount == 0) {
                for (int j = 0; j < activity.addedDevs.size(); j++) {
                    if (activity.addedDevs.get(j).devInfo.device_id == activity.listDevs.get(groupPosition).devInfo.device_id) {
                        activity.addedDevs.remove(j);
                        break;
                    }
                }
            } else {
                // The device still has keys selected, so its addedDevs entry gets a fresh key list
                // holding only the selected keys, in listDevs order.
                for (int j = 0; j < activity.addedDevs.size(); j++) {
                    if (activity.addedDevs.get(j).devInfo.device_id == activity.listDevs.get(groupPosition).devInfo.device_id) {
                        List keys = new ArrayList<>();
                        for (int i = 0; i < activity.listDevs.get(groupPosition).keyInfos.size(); i++) {
                            if (activity.listDevs.get(groupPosition).keyInfos.get(i).isselected) {
                                keys.add(activity.listDevs.get(groupPosition).keyInfos.get(i));
                            }
                        }
                        activity.addedDevs.get(j).keyInfos = keys;
                        break;
                    }
                }
            }
            activity.refreshViews();
        } else {
            // Counted before the flag is set. With three keys selected a fourth is accepted; with
            // four selected this click only shows the toast.
            int selectedKeyCount = WidgetDevSetActivity.getSelectedCount(activity.listDevs.get(groupPosition).keyInfos);
            if (selectedKeyCount < 4) {
                // The extra key check applies only to custom devices whose sub_type is nonzero.
                if (activity.listDevs.get(groupPosition).devInfo.main_type.equals("custom")) {
                    // 为自定义设备单独添加判断：是否有授权学习到此按键，控制时则是否能控制
                    if (activity.listDevs.get(groupPosition).devInfo.sub_type != 0) {
                        // The key-list request goes out for this home and device before getKeyList
                        // reads that list.
                        GlobalData.soLib.rcHandle.thinkerKeyGetReq(GlobalData.currentHome.mHomeId, activity.listDevs.get(groupPosition).devInfo.device_id);
                        // keyType is one-based here: keyType 1 looks up KeyType.values()[0].
                        int index = WidgetDevSetActivity.getKeyIndex(GlobalData.soLib.rcHandle.getKeyList(GlobalData.currentHome.mHomeId, activity.listDevs.get(groupPosition).devInfo.device_id), KeyType.values()[activity.listDevs.get(groupPosition).keyInfos.get(childPosition).keyType - 1]);
                        // -1 means the key is not in the device's key list; the dialog is shown
                        // and the key stays unselected.
                        if (index == -1) {// 没学习，需要主人权限
                            DialogUtils.showAlertDialog(activity.context, R.string.text_need_learn_and_master_permission, DialogType.Common, new OnDialogBtnClickListenerImp(), null, false, R.string.text_confirm, R.string.text_cancel);
                            return true;
                        }
                    }
                }
                // The flag is set before the key lists are rebuilt, so the newly chosen key is
                // included.
                activity.listDevs.get(groupPosition).keyInfos.get(childPosition).isselected = true;
                boolean isAdded = false;
                for (int j = 0; j < activity.addedDevs.size(); j++) {
                    if (activity.addedDevs.get(j).devInfo.device_id == activity.listDevs.get(groupPosition).devInfo.device_id) {
                        List keys = new ArrayList<>();
                        for (int i = 0; i < activity.listDevs.get(groupPosition).keyInfos.size(); i++) {
                            if (activity.listDevs.get(groupPosition).keyInfos.get(i).isselected) {
                                keys.add(activity.listDevs.get(groupPosition).keyInfos.get(i));
                            }
                        }
                        activity.addedDevs.get(j).keyInfos = keys;
                        isAdded = true;
                        break;
                    }
                }
                if (!isAdded) {
                    // The 16-device cap applies only to new entries; a device already in addedDevs
                    // can still gain keys.
                    if(activity.addedDevs.size() >= 16) {
                        DialogUtils.showAlertDialog(activity.context, R.string.text_widget_max_device_count_tip, DialogType.Common,
                                new OnDialogBtnClickListenerImp(), null, false, R.string.text_confirm, R.string.text_cancel);
                        // Undoes the flag set above so the list does not show a key that addedDevs
                        // lacks.
                        activity.listDevs.get(groupPosition).keyInfos.get(childPosition).isselected = false;
                    }else {
                        // The new entry holds the same devInfo and key objects as listDevs, not
                        // copies.
                        WidgetDevInfo appWidgetDevInfo = new WidgetDevInfo();
                        appWidgetDevInfo.devInfo = activity.listDevs.get(groupPosition).devInfo;
                        List keys = new ArrayList<>();
                        for (int i = 0; i < activity.listDevs.get(groupPosition).keyInfos.size(); i++) {
                            if (activity.listDevs.get(groupPosition).keyInfos.get(i).isselected) {
                                keys.add(activity.listDevs.get(groupPosition).keyInfos.get(i));
                            }
                        }
                        appWidgetDevInfo.keyInfos = keys;
                        activity.addedDevs.add(appWidgetDevInfo);
                    }
                }
                activity.refreshViews();
            } else {
                ToastUtils.showToast(activity.context, R.string.widget_device_count_limit_tip);
            }
        }
        return true;
    }
}
