/*
 * Handles a tap on a camera-list row by reading the tapped DeviceInfo from the activity's devices
 * list and opening a player for it. Camera-type devices open HomeCameraRealplayActivity. Every
 * other type opens DoorBellPlayActivity with the device's mCamUid as "did" and "isPreView" set to
 * true.
 */
package com.sylarex.newthinker.securityalarm;

import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.gl.DeviceInfo;
import com.gl.DeviceMainType;
import com.ixretro.play.DoorBellPlayActivity;

final class CameraItemClickListener extends OnItemClickListenerImp {
    final CameraListActivity activity;

    CameraItemClickListener(CameraListActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onItemClick(View view, int position) {
        if (activity.devices.get(position).mMainType == DeviceMainType.CAMERA) {
            // HomeCameraRealplayActivity reads the device from this global rather than from an
            // intent extra, so it must be set before startActivity.
            GlobalData.editCameraDevInfo = activity.devices.get(position);
            activity.startActivity(new Intent(activity.context, HomeCameraRealplayActivity.class));
        } else {
            // The doorbell path gets its device id through the intent and only copies the current
            // home into editHome.
            GlobalData.editHome = GlobalData.currentHome;
            Intent intent = new Intent();
            intent.setClass(activity.context, DoorBellPlayActivity.class);
            intent.putExtra("did", activity.devices.get(position).mCamUid);
            intent.putExtra("isPreView", true);

            activity.startActivity(intent);
        }
    }
}
