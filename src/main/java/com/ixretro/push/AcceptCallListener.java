/*
 * Handles the accept slide on the incoming-call screen. It stops the vibration, then finds every
 * home whose device list holds a camera whose id, cut at the first colon, equals the caller's id.
 * It records those homes and their names on the activity. With one match that home becomes the
 * edited home and the doorbell live view opens; with several, a chooser handled by
 * HomeSelectListener is shown; with none, nothing opens. In every case the call is then marked
 * answered.
 */
package com.ixretro.push;

import android.content.Intent;
import android.text.TextUtils;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.utils.DialogUtils;
import com.sylarex.newthinker.view.TouchSwitchButton;
import com.gl.DeviceInfo;
import com.gl.HomeInfo;
import com.ixretro.play.DoorBellPlayActivity;

final class AcceptCallListener implements TouchSwitchButton.OnActionSelectedListener {
    final InCallActivity activity;

    AcceptCallListener(InCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int onSelected() {
        activity.vibrator.cancel();
        // Both lists are emptied first so a repeated accept does not list the same homes twice.
        activity.homes.clear();
        activity.homeNames.clear();
        for (HomeInfo item : GlobalData.soLib.homeHandle.getHomeList()) {
            for (DeviceInfo device : GlobalData.soLib.roomHandle.getDeviceListAll(item.mHomeId)) {
                String dDid = device.mCamUid;
                // Example: a camera id "ABC123:2" is compared as "ABC123"; an id without a colon
                // is compared whole.
                if (device.mCamUid.contains(":")) {
                    dDid = device.mCamUid.substring(0, device.mCamUid.indexOf(":"));
                }
                if (TextUtils.equals(dDid, activity.deviceDid)) {
                    activity.homes.add(item);
                    activity.homeNames.add(item.mName);
                    if (device.mSubType == 1) {
                        activity.hasSpecialDevice = true;
                    }
                    // Only the first matching device in a home counts, so each home is added at
                    // most once and homes stays index-aligned with homeNames.
                    break;
                }
            }
        }
        if (activity.homes.size() == 1) {
            GlobalData.editHome = activity.homes.get(0);
            Intent intent = new Intent();
            intent.setClass(activity.context, DoorBellPlayActivity.class);
            intent.putExtra("did", activity.deviceDid);
            intent.putExtra("isPreView", true);
            activity.startActivity(intent);
            activity.countDownView.cancelLongPress();
            activity.finish();
        } else if (activity.homes.size() > 1) {
            DialogUtils.showItemDialog(activity.context, activity.homeNames, new HomeSelectListener(activity));
        }
        // Set even when no home matched, so the countdown's finish skips its notification once
        // accept was slid.
        activity.answered = true;
        return 0;
    }
}
