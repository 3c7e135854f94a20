/*
 * Saves the notification timer edited on SlaveNotifyTimerActivity. It converts the begin and end
 * times to minutes of the day and refuses a form with no weekday chosen. When editing, it sends an
 * UPDATE of the entry in GlobalData.editNotificationInfo; otherwise it sends an INSERT with id 0.
 * The entry is always sent switched on.
 */
package com.sylarex.newthinker.slave;

import android.util.Log;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.ToastUtils;
import com.sylarex.newthinker.view.CommonToolbar;
import com.gl.ActionFullType;
import com.gl.SlaveDurationNotify;
import com.google.gson.Gson;

final class SlaveNotifyTimerRightListener implements CommonToolbar.RightListener {

    private final SlaveNotifyTimerActivity activity;

    SlaveNotifyTimerRightListener(SlaveNotifyTimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void rightClick() {
        // Minutes since midnight: for example, 7:30 gives 7 * 60 + 30 = 450.
        int begin = activity.beginHour * 60 + activity.beginMinute;
        int end = activity.endHour * 60 + activity.endMinute;
        // A weekMask of 0 means no day is selected, so only a toast is shown and nothing is sent.
        if (activity.weekMask == 0) {
            ToastUtils.showToast(activity.context, R.string.text_valid_indayofweek_checked);
        } else {
            SlaveDurationNotify info;
            if (activity.isEdit) {
                // The duration is sent in minutes, so a durationHours of 2 becomes 120.
                info = new SlaveDurationNotify(GlobalData.editNotificationInfo.mNotifyId, true, begin, end, activity.weekMask, activity.durationHours * 60, activity.conditionValue);
                Log.e("SlaveNotifyTimerActivity", "rightClick: UPDATE" + (new Gson()).toJson(info));
                GlobalData.soLib.slaveHandle.toDeviceSlaveDurationNotifySet(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, ActionFullType.UPDATE, info);
            } else {
                // Id 0 is used for the new entry, together with INSERT.
                info = new SlaveDurationNotify(0, true, begin, end, activity.weekMask, activity.durationHours * 60, activity.conditionValue);
                Log.e("SlaveNotifyTimerActivity", "rightClick: INSERT " + (new Gson()).toJson(info));
                GlobalData.soLib.slaveHandle.toDeviceSlaveDurationNotifySet(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, ActionFullType.INSERT, info);
            }
        }
    }
}
