/*
 * Confirm handler for a time zone picked in TimezoneAty. It turns that zone's GMT offset string
 * into signed minutes and sends a set-timezone action for the current home's edited device. It
 * then returns "GMT" plus the offset to TimezoneAty with result code 84 and closes it. The stored
 * position indexes TopGetTimeZoneTypeEnum.
 */
package com.sylarex.newthinker.devinfo;

import android.content.DialogInterface;
import android.content.Intent;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.data.TopGetTimeZoneTypeEnum;
import com.sylarex.newthinker.interfaceimp.OnDialogBtnClickListenerImp;
import com.gl.TimezoneAction;
import com.gl.TimezoneActionInfo;

final class TimezoneConfirmListener extends OnDialogBtnClickListenerImp {

    final TimezoneItemClickListener listener;
    final int position;

    TimezoneConfirmListener(TimezoneItemClickListener itemListener, int selected) {
        listener = itemListener;
        position = selected;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        // values()[position].ordinal() is just position again, but it throws if position is
        // outside the enum's range.
        String selectedItem = TimezoneAty.getGmtOffset(TopGetTimeZoneTypeEnum.values()[position].ordinal());
        String sign = selectedItem.substring(0, 1);

        String hourStr;
        String minStr;
        // The offset is read as a sign, one or two hour digits, one separator character and two
        // minute digits. Five characters means one hour digit, as in "+5:30" giving hour 5 and
        // minutes 30. Otherwise "-10:30" gives 10 and 30.
        if (selectedItem.length() == 5) {
            hourStr = selectedItem.substring(1, 2);
            minStr = selectedItem.substring(3, 5);
        } else {
            hourStr = selectedItem.substring(1, 3);
            minStr = selectedItem.substring(4, 6);
        }

        int hour = Integer.valueOf(hourStr);
        byte min = Integer.valueOf(minStr).byteValue();
        // Any sign other than "+" negates the total: "-10:30" gives -(600 + 30) = -630 minutes.
        short timezoneMins = sign.equals("+") ? (short) (hour * 60 + min) : (short) (-(hour * 60 + min));

        TimezoneActionInfo info = new TimezoneActionInfo(
                GlobalData.currentHome.mHomeId,
                GlobalData.editHost.mDeviceId,
                TimezoneAction.TIMEZONE_ACTION_SET,
                timezoneMins,
                (short) 0);

        GlobalData.soLib.deviceHandle.devTimezoneAction(info);
        Intent intent = new Intent();
        intent.putExtra("GMT_TIME_ZONE", "GMT" +
                TimezoneAty.getGmtOffset(TopGetTimeZoneTypeEnum.values()[position].ordinal()));

        // This is the same result code 84 that the toolbar back action uses, but there the extra
        // is empty.
        listener.timezoneAty.setResult(84, intent);
        listener.timezoneAty.finish();
    }
}
