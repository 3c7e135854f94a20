/*
 * Tap handler for the part list on LocPartManagerAty. Non-admins get only a no-authority toast.
 * The extra item after the last part starts Bluetooth LE setup for a new location part. A tap on a
 * real part selects it as GlobalData.editHost and opens PartBindManagerAty.
 */
package com.sylarex.newthinker.location;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.config.BleConfigAty;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.enumdata.AddDevType;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.utils.ToastUtils;
import com.gl.DeviceInfo;

final class PartItemClickListener extends OnItemClickListenerImp {
	final LocPartManagerAty activity;

	PartItemClickListener(LocPartManagerAty activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(View view, final int position) {
		if (!activity.isAdmin) {
			ToastUtils.show(activity.context, R.string.text_no_authority);
			return;
		}
		
		// The list has one trailing item past the parts; e.g. with 3 parts, position 3 is the add
		// entry.
		if (position == activity.parts.size()) {
			// Bluetooth LE needs API level 18 (JELLY_BEAN_MR2), so older devices get a toast
			// instead.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
				ToastUtils.show(activity.context, R.string.ble_not_supported);
				return;
			}

            Intent intent = new Intent(activity.context, BleConfigAty.class);
            // The enum's ordinal is passed so the setup screen knows it is adding a location part.
            intent.putExtra("devType", AddDevType.LocationPart.ordinal());
            activity.startActivity(intent);
		} else {
			// Must be set before the start, because PartBindManagerAty reads editHost in initView.
			GlobalData.editHost = activity.parts.get(position);
			Intent intent = new Intent(activity.context,
					PartBindManagerAty.class);
			activity.startActivity(intent);
		}
	}
}
