/*
 * Spinner listener that sends a stream-type change to the camera, where spinner position pos maps
 * to type pos + 1.
 */
package com.sylarex.newthinker.camera;

import android.view.View;
import android.widget.AdapterView;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.tutk.IOTC.AVIOCTRLDEFs;

final class AdvancedSettingStreamSelectListener implements AdapterView.OnItemSelectedListener {

    final AdvancedSettingActivity activity;

    AdvancedSettingStreamSelectListener(AdvancedSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
        // This listener sets loading but never clears it, so selections made while it is true are
        // dropped without sending anything.
        if (!this.activity.loading) {
            // For example, position 2 means type 3; if currentStreamType is already 3, no command
            // is sent and no HUD appears.
            if (this.activity.currentStreamType != pos + 1) {
                SimpleHUD.showLoadingMessage(this.activity.context, this.activity.getResources().getString(R.string.text_setting), true);
                this.activity.loading = true;
                // Set the stream control, then read it back
                this.activity.camera.sendIOCtrl(0, 800, AVIOCTRLDEFs.SMsgAVIoctrlSetStreamCtrlReq.parseContent(0, (byte) (pos + 1)));
                this.activity.camera.sendIOCtrl(0, 802, AVIOCTRLDEFs.SMsgAVIoctrlGetStreamCtrlReq.parseContent(0));
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

}
