/*
 * Handles a tap on a song. The tapped position becomes the only true entry in selectedMap, the
 * list is redrawn and songPos is recorded. A timeout task is then scheduled five seconds ahead,
 * and a siren setting with the current volume is sent for the edited host. The siren type is
 * doorbell or alarm, chosen by isBellType.
 */
package com.sylarex.newthinker.slave;

import android.view.View;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.gl.SirenInfo;
import com.gl.SirenSetType;

final class SoundSongItemClickListener extends OnItemClickListenerImp {
    final SoundSongChooseAty activity;

    SoundSongItemClickListener(SoundSongChooseAty activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        for (int j = 0; j < this.activity.selectedMap.size(); j++) {
            if (position == j) {
                this.activity.selectedMap.put(j, true);
            } else {
                this.activity.selectedMap.put(j, false);
            }

        }

        this.activity.adapter.notifyDataSetChanged();
        this.activity.songPos = position;

        // songPos is zero-based and the request is one-based, so tapping the first row sends song
        // number 1.
        SirenInfo sirenInfo = new SirenInfo(this.activity.isBellType ? SirenSetType.DOORBELL : SirenSetType.ALARM,
                this.activity.songPos + 1, this.activity.songVolume);

        if (this.activity.timeoutTask == null) {
            this.activity.timeoutTask = new NetTimeoutMessageTask(this.activity.context);
        }
        this.activity.handler.postDelayed(this.activity.timeoutTask, 5000L);
        GlobalData.soLib.slaveHandle.thinkerSirenSetReq(GlobalData.currentHome.mHomeId, GlobalData.editHost.mDeviceId, sirenInfo);
    }
}
