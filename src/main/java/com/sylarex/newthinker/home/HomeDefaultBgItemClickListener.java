/*
 * Handles a tap on a default background. Outside edit mode, it returns the tapped position to the
 * caller under result code 11 and closes. In edit mode, it shows a loading HUD, schedules a
 * timeout task 3 seconds later on the activity's handler, and sends a home UPDATE carrying the
 * chosen background.
 */
package com.sylarex.newthinker.home;

import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.R;
import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;
import com.sylarex.newthinker.utils.NetTimeoutMessageTask;
import com.sylarex.newthinker.widget.SimpleHUD;
import com.gl.ActionFullType;
import com.gl.HomeInfo;

final class HomeDefaultBgItemClickListener extends OnItemClickListenerImp {
    final HomeDefaultBgAty activity;

    HomeDefaultBgItemClickListener(HomeDefaultBgAty activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        if (!activity.isEdit) {
            Intent intent = new Intent();
            intent.putExtra("defualtPic", position);
            activity.setResult(11, intent);
            activity.finish();
        } else {
            // The timeout task is created on the first edit-mode tap and reused for later ones.
            if (activity.timeoutTask == null) {
                activity.timeoutTask = new NetTimeoutMessageTask(activity.context);
            }
            SimpleHUD.showLoadingMessage(activity.context, activity.getResources()
                    .getString(R.string.text_requesting), false);
            activity.handler.postDelayed(activity.timeoutTask, 3000L);
            // The background index sent is one-based: tapping position 0 sends 1, and position 4
            // sends 5.
            activity.selectedIndex = position + 1;
            // Every field except the background index is copied from GlobalData.editHome, so the
            // update changes only the background.
            HomeInfo homeInfo = new HomeInfo(GlobalData.editHome.mHomeId, GlobalData.editHome.mName,
                    activity.selectedIndex, GlobalData.editHome.mAdmin, GlobalData.editHome.mCtrlCenter);
            GlobalData.soLib.homeHandle.homeSetReq(ActionFullType.UPDATE, homeInfo);
        }
    }
}
