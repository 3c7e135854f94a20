/*
 * Confirm handler for the switch screen's text dialog, used both to rename the device and, in note
 * mode, to edit one switch note. A name that is empty or longer than 24 bytes only shows a toast.
 * Otherwise the note or name is updated locally, a sub-device UPDATE is sent with the current name
 * and note list, a 5-second timeout is armed, and an operating HUD is shown.
 */
package com.sylarex.newthinker.devinfo;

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

final class SwitchRenameDialogListener extends OnDialogBtnClickListenerImp {
    final GLWifiFbSwitchDetail detail;
    final boolean isNoteMode;
    final TextView noteView;
    final byte noteIndex;

    SwitchRenameDialogListener(GLWifiFbSwitchDetail detail, boolean isNoteMode, TextView noteView, byte noteIndex) {
        super();
        this.detail = detail;
        this.isNoteMode = isNoteMode;
        this.noteView = noteView;
        this.noteIndex = noteIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String name = this.detail.renameDialog.getEditString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(this.detail.context, R.string.text_name_no_empty);
        } else if (name.getBytes().length > 24) {
            ToastUtils.show(this.detail.context, R.string.text_number_limit);
        } else {
            ArrayList<String> switchNoteList = GlobalData.soLib.roomHandle.getSwitchNoteList(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
            SubDevInfo subDevInfo;
            if (this.isNoteMode) {
                this.noteView.setText(name);
                // note indexes are 1-based
                if (this.noteIndex > 0 && this.noteIndex <= switchNoteList.size()) {
                    switchNoteList.set(this.noteIndex - 1, name);
                }
            } else {
                this.detail.refreshDeviceState();
                GlobalData.editHost.mName = name;
                this.detail.devNameText.setText(name);
            }

            this.detail.updateDeviceInfo();
            // It is built after the branch so it carries the new name or the edited note list; the
            // two zeros and the carrier type are always these fixed values.
            subDevInfo = new SubDevInfo(GlobalData.editHost.mSubId, GlobalData.editHost.mMainType, GlobalData.editHost.mSubType, 0, 0, CarrierType.CARRIER_20, GlobalData.editHost.mName, switchNoteList, GlobalData.editHost.mMd5);
            GlobalData.soLib.slaveHandle.thinkerSubSetReqSub(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, ActionFullType.UPDATE, subDevInfo);
            this.detail.handler.postDelayed(this.detail.timeoutTask, 5000L);
            SimpleHUD.showLoadingMessage(this.detail.context, this.detail.getString(R.string.text_operating), true);
            // Reached only on the valid path, unlike the other dialog listeners here, which call
            // it first.
            super.onClick(dialog, which);
        }
    }
}
