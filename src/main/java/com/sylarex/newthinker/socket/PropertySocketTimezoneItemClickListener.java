/*
 * Sets the edited device's timezone from a tapped list item. The position selects a
 * TopGetSocketTimeZoneTypeEnum constant, whose ordinal gets display text from getTimezoneText. The
 * sign and hour of that text become a zone index, which is sent to the native device handle as a
 * TIMEZONE_ACTION_SET request.
 */
package com.sylarex.newthinker.socket;

import android.view.View;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.data.TopGetSocketTimeZoneTypeEnum;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.gl.TimezoneAction;
import com.gl.TimezoneActionInfo;

final class PropertySocketTimezoneItemClickListener extends OnItemClickListenerImp {
	final PropertySocket_TimezoneAty activity;

	PropertySocketTimezoneItemClickListener(PropertySocket_TimezoneAty activity) {
		this.activity = activity;
	}

	
	@Override
	public final void onItemClick(View view, int position) {
		// values()[position].ordinal() equals position, but indexing values() throws if position
		// is past the last constant.
		String timeStr = PropertySocket_TimezoneAty.getTimezoneText(TopGetSocketTimeZoneTypeEnum.values()[position].ordinal());
		// Only "+" counts as positive; any other first character is treated as a minus sign.
		String updown = timeStr.substring(0, 1);
		// Hour part is one digit when the text is 5 characters long, otherwise two
		int temp = Integer.valueOf(timeStr.length() == 5 ? timeStr.substring(1, 2) : timeStr.substring(1, 3));
		// Device zone index is 11 plus the signed hour offset
		short zoneIndex = updown.equals("+") ? (short) (11 + temp) : (short) (11 - temp);

		// Example: sign + with hour 8 gives zone index 19, and sign − with hour 10 gives 1. The
		// final short is always sent as 0.
		TimezoneActionInfo timezoneInfo = new TimezoneActionInfo(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, TimezoneAction.TIMEZONE_ACTION_SET, zoneIndex, (short) 0);
		GlobalData.soLib.deviceHandle.devTimezoneAction(timezoneInfo);
	}
}
