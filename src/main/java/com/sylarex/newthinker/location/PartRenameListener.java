/*
 * Confirm handler for the part rename dialog on PartBindManagerAty. It checks the typed name, then
 * updates the global part, the shown label, and sends an UPDATE through the room handle.
 */
package com.sylarex.newthinker.location;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.sylarex.newthinker.utils.ToastUtils;
import com.gl.ActionFullType;

final class PartRenameListener extends OnDialogBtnClickListenerImp {
	final PartBindManagerAty activity;

	PartRenameListener(PartBindManagerAty activity) {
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
			GlobalData.editHost.mName = newName;
			activity.partNameText.setText(newName);
			GlobalData.soLib.roomHandle
					.roomDeviceSet(GlobalData.currentHome.mHomeId, ActionFullType.UPDATE, GlobalData.editHost);
			// Only the success path passes the click on to the base listener; after a rejected
			// name only the toast is shown.
			super.onClick(dialog, which);
		}
	}
}
