/*
 * Handles a tap on a device in the discovered list of the configuration tip screen. It records the
 * device as the one being edited, then picks one outcome from its discovery state and type. A
 * device needing network to update, already updating, or already bound to my home only gets an
 * informational dialog. A device bound to another home gets a reset prompt. One needing an update
 * opens the update screen, and anything else opens the bind screen.
 */
package com.sylarex.newthinker.config;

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
import com.gl.DiscoverDeviceInfo;
import com.gl.DiscoverType;
import com.gl.GlDevType;

final class DiscoveredDeviceClickListener extends OnItemClickListenerImp {
    final HomeNoThinkerConfigtip configtip;

    DiscoveredDeviceClickListener( HomeNoThinkerConfigtip homeNoThinkerConfigtip) {
        super();
        configtip = homeNoThinkerConfigtip;
    }

    @Override
    public final void onItemClick(View v, int position) {
        // -1 means no item position, so the tap is ignored.
        if (position != -1) {
            // Set before any branch, so even the informational-dialog paths leave this device as
            // the current one.
            GlobalData.editDiscDevInfo = configtip.discoveredDevices.get(position);
            // Branch order matters: a SMART_PI in an old-firmware state skips the three update
            // checks and falls through to the home checks or the bind screen.
            if (configtip.discoveredDevices.get(position).mDiscoverEnum == DiscoverType.OLD_NEED_NETWORK_TO_UPDATE && configtip.discoveredDevices.get(position).mType != GlDevType.SMART_PI) {
                DialogUtils.showAlertDialog(configtip.context, R.string.text_is_need_network_to_update, DialogType.Common, new OnDialogBtnClickListenerImp(), null, false, R.string.text_confirm, R.string.text_cancel);
            } else if (configtip.discoveredDevices.get(position).mDiscoverEnum == DiscoverType.OLD_IN_UPDATE && configtip.discoveredDevices.get(position).mType != GlDevType.SMART_PI) {
                DialogUtils.showAlertDialog(configtip.context, R.string.text_is_fireware_updating, DialogType.Common, new OnDialogBtnClickListenerImp(), null, false, R.string.text_confirm, R.string.text_cancel);
            } else if (configtip.discoveredDevices.get(position).mDiscoverEnum == DiscoverType.OTHER_HOME) {
                // Only this dialog gets a working listener and passes true; the position is handed
                // on so the reset screen can read this device's type.
                DialogUtils.showAlertDialog(configtip.context, R.string.text_binded_by_others_if_reset_tips, DialogType.Common, new ResetDialogListener(this, position), null, true, R.string.text_reset, R.string.text_cancel);
            } else if (configtip.discoveredDevices.get(position).mDiscoverEnum == DiscoverType.MY_HOME) {
                DialogUtils.showAlertDialog(configtip.context, R.string.text_binded_by_my_home, DialogType.Common, new OnDialogBtnClickListenerImp(), null, false, R.string.text_confirm, R.string.text_cancel);
            } else if (configtip.discoveredDevices.get(position).mDiscoverEnum == DiscoverType.OLD_NEED_UPDATE && configtip.discoveredDevices.get(position).mType != GlDevType.SMART_PI) {
                Intent updateIntent = new Intent(configtip.context, UpdateGoReadyActivity.class);
                // The device's MD5 is passed as the CHOOSED_HOST_MD5 extra; unlike the bind path,
                // no result is awaited.
                updateIntent.putExtra("CHOOSED_HOST_MD5", configtip.discoveredDevices.get(position).mMd5);
                configtip.startActivity(updateIntent);
                // Both screen-opening paths clear searchEnabled on the tip screen.
                configtip.searchEnabled = false;
            } else {
                configtip.searchEnabled = false;
                // Request code 1101 lets the tip screen recognise the bind result.
                configtip.startActivityForResult(new Intent(configtip.context, DeviceBindActivity.class), 1101);
            }
        }
    }
}
