/*
 * Confirm handler for the host rename dialog on LocationBaseDevInfo. It applies the same
 * empty-name and 24-byte checks as the part rename. On success it marks the screen changed,
 * updates the global name and the label, and sends the rename as a sub-device UPDATE through the
 * slave handle.
 */
package com.sylarex.newthinker.location;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.utils.ToastUtils;
import com.gl.ActionFullType;
import com.gl.CarrierType;
import com.gl.SubDevInfo;

import java.util.ArrayList;

final class RenameHostListener extends OnDialogBtnClickListenerImp {
	final LocationBaseDevInfo activity;

	RenameHostListener(LocationBaseDevInfo activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String newName = activity.renameDialog.getEditString();

		if (TextUtils.isEmpty(newName)) {
			ToastUtils.show(activity.context, R.string.text_name_no_empty);
		} else if (newName.getBytes().length > 24) {
			ToastUtils.show(activity.context, R.string.text_number_limit);
		} else {
			// Makes finish() broadcast "deviceInfoChange" even if nothing else changes.
			activity.infoChanged = true;

			GlobalData.editHost.mName = newName;
			activity.hostNameText.setText(GlobalData.editHost.mName);
			// The request object is rebuilt from editHost's ids, types and md5, with the new name,
			// two zero fields, CARRIER_20 and an empty list.
			SubDevInfo subDevInfo = new SubDevInfo(GlobalData.editHost.mSubId,
					GlobalData.editHost.mMainType, GlobalData.editHost.mSubType, 0, 0,
					CarrierType.CARRIER_20, GlobalData.editHost.mName,
                    new ArrayList<>(), GlobalData.editHost.mMd5);
			GlobalData.soLib.slaveHandle
					.thinkerSubSetReqSub(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId,
							ActionFullType.UPDATE, subDevInfo);
			// Only the success path passes the click on to the base listener.
			super.onClick(dialog, which);
		}
	}
}
