/*
 * Confirm action of the reset prompt for a device bound to another home. After the base handling,
 * it opens the reset guide screen with request code 1102 and passes the device type's ordinal as
 * mSubType. Only the tapped position is stored, and the device is looked up again on click.
 */
package com.sylarex.newthinker.config;

import android.content.DialogInterface;
import android.content.Intent;

import com.sylarex.newthinker.activity.DevResetGuideActivity;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.gl.DiscoverDeviceInfo;

final class ResetDialogListener extends OnDialogBtnClickListenerImp {
    final int position;
    final DiscoveredDeviceClickListener listener;

    ResetDialogListener( DiscoveredDeviceClickListener discoveredDeviceClickListener, int i) {
        listener = discoveredDeviceClickListener;
        position = i;

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        Intent resetIntent = new Intent(listener.configtip.context, DevResetGuideActivity.class);
        // If discoveredDevices changes between the tap and the click, this position may refer to a
        // different device.
        resetIntent.putExtra("mSubType", listener.configtip.discoveredDevices.get(position).mType.ordinal());
        listener.configtip.startActivityForResult(resetIntent, 1102);
    }
}
