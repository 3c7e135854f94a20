/*
 * Confirm handler for deleting the device shown on LocationBaseDevInfo. It sends a request to
 * detach the device from the current home. It then sets both activity flags so that finish()
 * broadcasts "deviceInfoChange" with isDevDel true.
 */
package com.sylarex.newthinker.location;

import android.content.DialogInterface;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;

final class DeleteDeviceListener extends OnDialogBtnClickListenerImp {
	final LocationBaseDevInfo activity;

	DeleteDeviceListener(LocationBaseDevInfo activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		super.onClick(dialog, which);

		// The request only goes out here; the screen closes when the "deviceHomeSetOk" broadcast
		// arrives in onMyReceive.
		GlobalData.soLib.deviceHandle
				.deviceHomeSetNoneReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId);
		activity.infoChanged = true;
		activity.devDeleted = true;
	}
}
