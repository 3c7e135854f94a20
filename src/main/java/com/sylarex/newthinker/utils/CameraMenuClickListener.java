/*
 * Handles taps in the camera menu, where each row position maps to a different action depending on
 * GlobalData.editHost.mSubType. For subtype 0, rows 0 to 2 restart the preview, open
 * AdvancedSettingActivity for a result, or open EventListActivity, and rows 3 to 5 do nothing. For
 * subtype 1, rows 0 to 2 pick a video quality level through YingShiCameraUtils, and rows 3 to 5
 * open playback, messages and settings. Any other subtype or position is ignored.
 */
package com.sylarex.newthinker.utils;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.sylarex.newthinker.camera.AdvancedSettingActivity;
import com.sylarex.newthinker.camera.CameraChannel;
import com.sylarex.newthinker.camera.EventListActivity;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.videogo.openapi.EZConstants;
import com.videogo.ui.util.YingShiCameraUtils;

final class CameraMenuClickListener extends OnItemClickListenerImp {
    final CameraChannel camera;
    final AppCompatActivity activity;

    CameraMenuClickListener(CameraChannel camera, AppCompatActivity activity) {
        this.camera = camera;
        this.activity = activity;
    }

    // mSubType: 0 为 CameraChannel 摄像头, 1 为萤石摄像头
    @Override
    public void onItemClick(View view, int position) {

        // position is the tapped row index, so reordering the menu strings means changing these
        // cases to match.
        switch (position) {
            case 0:
                switch (GlobalData.editHost.mSubType) {
                    case 0:
                        // The channel is disconnected before startPreview is asked to show it, so
                        // the preview restarts on a dropped connection.
                        camera.disconnect();
                        CameraUtils.getInstance(activity.getApplication()).startPreview(camera);
                        break;
                    case 1:
                        // HD is applied only when more than two quality levels are reported; with
                        // exactly 2 levels, tapping row 0 does nothing.
                        if (YingShiCameraUtils.getInstance(activity.getApplication()).getQulitySize() > 2) {
                            YingShiCameraUtils.getInstance(activity.getApplication()).setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_HD);
                        }
                        break;
                    default:
                        break;
                }
                break;

            case 1:
                switch (GlobalData.editHost.mSubType) {
                    case 0:
                        Intent intent = new Intent();
                        intent.setClass(activity, AdvancedSettingActivity.class);
                        // DeviceUtils.requestCode is what identifies this request when
                        // AdvancedSettingActivity returns to the activity's onActivityResult.
                        activity.startActivityForResult(intent, DeviceUtils.requestCode);
                        break;
                    case 1:
                        YingShiCameraUtils.getInstance(activity.getApplication()).setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED);
                        break;
                    default:
                        break;
                }
                break;

            case 2:
                switch (GlobalData.editHost.mSubType) {
                    case 0:
                        // isConnect is only logged; EventListActivity opens whether or not channel
                        // 0 is connected.
                        boolean isConnect = camera.isChannelConnected(0);
                        Log.e("DeviceUtils", " isConnect:" + isConnect + " uid:" + camera.uid);
                        Intent intent = new Intent(activity, EventListActivity.class);
                        activity.startActivity(intent);
                        break;
                    case 1:
                        // VIDEO_LEVEL_FLUNET is the lowest of the three levels offered by rows 0
                        // to 2.
                        YingShiCameraUtils.getInstance(activity.getApplication()).setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET);
                        break;
                    default:
                        break;
                }
                break;

            case 3:
                switch (GlobalData.editHost.mSubType) {
                    // For subtype 0 this row has no action.
                    case 0:

                        break;
                    case 1:

                        // Playback, messages and settings each receive the activity to start their
                        // own screens from it.
                        YingShiCameraUtils.getInstance(activity.getApplication()).playBack(activity);
                        break;
                    default:
                        break;
                }
                break;

            case 4:
                switch (GlobalData.editHost.mSubType) {
                    case 0:

                        break;
                    case 1:
                        YingShiCameraUtils.getInstance(activity.getApplication()).showMesg(activity);
                        break;
                    default:
                        break;
                }
                break;


            case 5:
                switch (GlobalData.editHost.mSubType) {
                    case 0:

                        break;
                    case 1:
                        YingShiCameraUtils.getInstance(activity.getApplication()).showSetting(activity);
                        break;
                    default:
                        break;
                }

                break;
            default:
                break;
        }
    }
}
