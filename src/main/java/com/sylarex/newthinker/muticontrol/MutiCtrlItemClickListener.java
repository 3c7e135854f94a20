/*
 * Handles taps in the multi-way control editor list: in edit mode the trailing item deletes the
 * control, isAdd rows are ignored, and other rows toggle selection and copy it into a road flag of
 * ctrlInfo.
 */
package com.sylarex.newthinker.muticontrol;

import android.view.View;

import com.sylarex.newthinker.been.MutiCtrlDeviceAllInfo;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

final class MutiCtrlItemClickListener extends OnItemClickListenerImp {
    final AddMutiControlActivity activity;

    MutiCtrlItemClickListener(AddMutiControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // In edit mode a position equal to the row count is the extra item after the last device.
        if (activity.isEdit && position == activity.deviceInfos.size()) {
            AddMutiControlActivity.deleteMutiControl(activity);
            return;
        }
        // 是否已添加，已添加不可再次勾选
        if (activity.deviceInfos.get(position).isAdd) {
            return;
        }
        MutiCtrlDeviceAllInfo info = activity.deviceInfos.get(position);
        info.isChoose = !info.isChoose;
        // fb1Road maps 0 to A, 1 to B, 2 to C and 3 to D; any other value changes only isChoose.
        if (info.fb1Road == 0) {
            info.ctrlInfo.mACtrl = info.isChoose;
        } else if (info.fb1Road == 1) {
            info.ctrlInfo.mBCtrl = info.isChoose;
        } else if (info.fb1Road == 2) {
            info.ctrlInfo.mCCtrl = info.isChoose;
        } else if (info.fb1Road == 3) {
            info.ctrlInfo.mDCtrl = info.isChoose;
        }
        // Marks unsaved changes so the back button shows a tip.
        AddMutiControlActivity.markSaving(activity);
        // 更新列表
        activity.adapterWrapper.notifyDataSetChanged();
    }
}
