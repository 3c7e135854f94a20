/*
 * Confirms a rename of either the edited device or one of its switches on GLSlaveDetail. After
 * checking the typed name, it loads the device's switch-name list and changes either one entry of
 * it or editHost's name. It then sends an UPDATE carrying both for the current home. Finally it
 * schedules the screen's stateCheckTask and shows a loading HUD.
 */
package com.sylarex.newthinker.slave;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.TextView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.ActionFullType;
import com.gl.CarrierType;
import com.gl.SubDevInfo;

import java.util.ArrayList;

final class SlaveNameConfirmListener extends OnDialogBtnClickListenerImp {
    final boolean isSwitch;
    final TextView nameView;
    final GLSlaveDetail detail;
    final byte switchIndex;

    SlaveNameConfirmListener(GLSlaveDetail detail, boolean isSwitch, TextView nameView, byte switchIndex) {
        super();
        this.detail = detail;
        this.isSwitch = isSwitch;
        this.nameView = nameView;
        this.switchIndex = switchIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String nameText = this.detail.confirmDialog.getEditString();
        // Empty names, and names over 24 bytes in the default charset, show a toast and return
        // without closing the dialog.
        if (TextUtils.isEmpty(nameText)) {
            ToastUtils.show(this.detail.context, R.string.text_name_no_empty);
            return;
        }
        if (nameText.getBytes().length > 24) {
            ToastUtils.show(this.detail.context, R.string.text_number_limit);
            return;
        }
        // The list is loaded in both branches because every UPDATE sends the full set of switch
        // names alongside the device name.
        ArrayList<String> switchNames = GlobalData.soLib.roomHandle.getSwitchNoteList(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
        if (this.isSwitch) {
            this.nameView.setText(nameText);
            byte b = this.switchIndex;
            // switchIndex is 1-based. With three switches, index 3 replaces entry 2. An index of
            // 0, a negative byte or an index above the list size leaves the list unchanged, even
            // though the label was already updated.
            if (b > 0) {
                if (b <= switchNames.size()) {
                    switchNames.set(this.switchIndex - 1, nameText);
                }
            }
        } else {
            // Only the device-name branch marks the screen for refresh on finish and changes
            // editHost.mName.
            this.detail.needRefreshOnFinish = true;
            GlobalData.editHost.mName = nameText;
            this.detail.devNameText.setText(nameText);
        }
        SubDevInfo subDevInfo = new SubDevInfo(GlobalData.editHost.mSubId, GlobalData.editHost.mMainType, GlobalData.editHost.mSubType, 0, 0, CarrierType.CARRIER_20, GlobalData.editHost.mName, switchNames, GlobalData.editHost.mMd5);
        GlobalData.soLib.slaveHandle.thinkerSubSetReqSub(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, ActionFullType.UPDATE, subDevInfo);
        // stateCheckTask is posted on the screen's handler to run 5000 ms after the request is
        // sent.
        this.detail.handler.postDelayed(this.detail.stateCheckTask, 5000L);
        SimpleHUD.showLoadingMessage(this.detail.context, this.detail.getString(R.string.text_operating), true);
        super.onClick(dialog, which);
    }
}
