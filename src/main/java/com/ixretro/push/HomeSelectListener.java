/*
 * Handles a pick from the home chooser that appears when the caller's device belongs to several
 * homes: the chosen home becomes the edited home and the doorbell live view opens for the caller's
 * id.
 */
package com.ixretro.push;

import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.gl.HomeInfo;
import com.ixretro.play.DoorBellPlayActivity;

final class HomeSelectListener extends OnItemClickListenerImp {
    final InCallActivity activity;

    HomeSelectListener(InCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View v, int selectPos) {
        super.onItemClick(v, selectPos);
        // selectPos indexes homes, which AcceptCallListener filled in the same order as the names
        // shown in the chooser.
        GlobalData.editHome = activity.homes.get(selectPos);
        Intent intent = new Intent();
        intent.setClass(activity.context, DoorBellPlayActivity.class);
        intent.putExtra("did", activity.deviceDid);
        intent.putExtra("isPreView", true);
        activity.startActivity(intent);
        activity.finish();
    }
}
