/*
 * Confirm button for the start-delay time picker: it reads the hour, minute and second wheels,
 * shows the chosen time on the screen and converts it to seconds. Times of at least 15 seconds are
 * sent to the native plug handle, which sets the double-click delay for the edited device in the
 * current home, and then the dialog closes.
 */
package com.sylarex.newthinker.socket;

import android.app.Dialog;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.ToastUtils;
import com.wx.wheelview.socket.widget.WheelView;

final class DoubleClickTimeConfirmListener implements View.OnClickListener {
    final WheelView minuteWheel;
    final WheelView secondWheel;
    final Dialog dialog;
    final WheelView hourWheel;
    final DoubleClickStartDelayAty activity;

    DoubleClickTimeConfirmListener(DoubleClickStartDelayAty activity, WheelView hourWheel, WheelView minuteWheel, WheelView secondWheel, Dialog dialog) {
        this.activity = activity;
        this.hourWheel = hourWheel;
        this.minuteWheel = minuteWheel;
        this.secondWheel = secondWheel;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Each wheel's current index picks a string from the activity's arrays, so the arrays must
        // match the wheels' item order.
        String hour = activity.hours[hourWheel.getCurrentItem()];
        String minute = activity.minutes[minuteWheel.getCurrentItem()];
        String second = activity.minutes[secondWheel.getCurrentItem()];
        String time = hour + ':' +minute + ':' + second;
        activity.timeText.setText(time);

        // Total seconds: 0 hours, 1 minute and 30 seconds gives 60 + 30 = 90, which is accepted,
        // while 0:00:10 gives 10, which is rejected.
        short clickLimitTime = (short) (3600 * Integer.valueOf(hour) + 60 * Integer.valueOf(minute) + Integer.valueOf(second));
        // times shorter than 15 seconds are rejected
        if (clickLimitTime < 15) {
            // The dialog stays open so the user can pick a time again.
            ToastUtils.show(activity.context, R.string.text_no_valid_double_click_time_set);
        } else {
            GlobalData.soLib.plugHandle.plugDoubleClick(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, (byte) 1, clickLimitTime);
            dialog.dismiss();
        }

    }
}
