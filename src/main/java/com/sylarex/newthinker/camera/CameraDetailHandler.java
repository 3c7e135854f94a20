/*
 * Handler that maps message codes to the activity's connection status label. Code 1 shows
 * connecting, but only while the session or channel 0 is not connected; code 2 shows connected and
 * code 3 disconnected.
 */
package com.sylarex.newthinker.camera;

import android.os.Handler;
import android.os.Message;

import com.sylarex.newthinker.R;

final class CameraDetailHandler extends Handler {

    final CameraDetailActivity activity;

    CameraDetailHandler(CameraDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1 :
                // For example, a code-1 message that arrives after both the session and channel 0
                // are up leaves the current label as it is.
                if (!this.activity.iotcCamera.isSessionConnected() || !this.activity.iotcCamera.isChannelConnected(0)) {
                    this.activity.curtainStateText.setText(R.string.connstus_connecting);
                }
                break;
            case 2 :
                this.activity.curtainStateText.setText(R.string.connstus_connected);
                break;
            case 3 :
                this.activity.curtainStateText.setText(R.string.connstus_disconnect);
                break;
            default :
                break;
        }
        super.handleMessage(msg);
    }

}
