/*
 * Positive-button handler for the format prompt. It sends command 896 to the camera with the
 * payload from SMsgAVIoctrlFormatExtStorageReq.parseContent(0) and does not wait for a reply.
 */
package com.sylarex.newthinker.camera;

import android.content.DialogInterface;

import com.tutk.IOTC.AVIOCTRLDEFs;

final class FormatConfirmListener implements DialogInterface.OnClickListener {

    final FormatSdCardClickListener outer;

    FormatConfirmListener(FormatSdCardClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.outer.activity.camera.sendIOCtrl(0, 896, AVIOCTRLDEFs.SMsgAVIoctrlFormatExtStorageReq.parseContent(0));
    }

}
