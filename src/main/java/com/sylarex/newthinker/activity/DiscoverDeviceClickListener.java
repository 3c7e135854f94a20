/*
 * Handles a tap on a discovered device in the add-room-control activity. It records the device in
 * GlobalData.editDiscDevInfo, then takes one action based on the device's discovery state. Old
 * firmware that needs a network shows a notice, and so does firmware that is already updating. A
 * device bound by another home offers a reset, and a device already in the user's home shows a
 * notice. An old device that needs an update opens UpdateGoReadyActivity with its MD5. Any other
 * device opens DeviceBindActivity with request code 1101.
 */
package com.sylarex.newthinker.activity;

import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.DialogType;
import com.sylarex.newthinker.firmwareupdate.DeviceBindActivity;
import com.sylarex.newthinker.firmwareupdate.UpdateGoReadyActivity;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.utils.DialogUtils;
import com.gl.DiscoverType;
import com.gl.GlDevType;

final class DiscoverDeviceClickListener extends OnItemClickListenerImp {

    final AddRoomControlBtnActivity activity;

    DiscoverDeviceClickListener(AddRoomControlBtnActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // A position of -1 cannot index the list, so the tap is ignored and nothing is recorded.
        if (position == -1) {
            return;
        }

        // This is recorded before any branch, so every path, including the ones that only show a
        // dialog, leaves this device in GlobalData.editDiscDevInfo.
        GlobalData.editDiscDevInfo = this.activity.discoveredDevices.get(position);
        // The checks run in order, and the first match returns. Example: a SMART_PI in the
        // OLD_NEED_UPDATE state matches none of the three firmware checks and reaches
        // DeviceBindActivity.
        if (this.activity.discoveredDevices.get(position).mDiscoverEnum == DiscoverType.OLD_NEED_NETWORK_TO_UPDATE && this.activity.discoveredDevices.get(position).mType != GlDevType.SMART_PI) {
            DialogUtils.showAlertDialog(this.activity.context, R.string.text_is_need_network_to_update, DialogType.Common, new OnDialogBtnClickListenerImp(), null, false, R.string.text_confirm, R.string.text_cancel);
            return;
        }

        if (this.activity.discoveredDevices.get(position).mDiscoverEnum == DiscoverType.OLD_IN_UPDATE && this.activity.discoveredDevices.get(position).mType != GlDevType.SMART_PI) {
            DialogUtils.showAlertDialog(this.activity.context, R.string.text_is_fireware_updating, DialogType.Common, new OnDialogBtnClickListenerImp(), null, false, R.string.text_confirm, R.string.text_cancel);
            return;
        }

        if (this.activity.discoveredDevices.get(position).mDiscoverEnum == DiscoverType.OTHER_HOME) {
            // This dialog is cancelable, and its reset button passes this position to
            // ResetBindDialogListener.
            DialogUtils.showAlertDialog(this.activity.context, R.string.text_binded_by_others_if_reset_tips, DialogType.Common, new ResetBindDialogListener(this, position), null, true, R.string.text_reset, R.string.text_cancel);
            return;
        }

        if (this.activity.discoveredDevices.get(position).mDiscoverEnum == DiscoverType.MY_HOME) {
            DialogUtils.showAlertDialog(this.activity.context, R.string.text_binded_by_my_home, DialogType.Common, new OnDialogBtnClickListenerImp(), null, false, R.string.text_confirm, R.string.text_cancel);
            return;
        }

        if (this.activity.discoveredDevices.get(position).mDiscoverEnum == DiscoverType.OLD_NEED_UPDATE && this.activity.discoveredDevices.get(position).mType != GlDevType.SMART_PI) {
            Intent intent = new Intent(this.activity.context, UpdateGoReadyActivity.class);
            intent.putExtra("CHOOSED_HOST_MD5", this.activity.discoveredDevices.get(position).mMd5);
            this.activity.startActivity(intent);
            this.activity.hideDiscoverList();
            return;
        }

        this.activity.hideDiscoverList();
        this.activity.startActivityForResult(new Intent(this.activity.context, DeviceBindActivity.class), 1101);
    }
}
