/*
 * Routes taps on the multi-way control list to AddMutiControlActivity, either to create a new
 * entry or to edit an existing one handed over through GlobalData.
 */
package com.sylarex.newthinker.muticontrol;

import android.content.Intent;
import android.view.View;

import com.sylarex.newthinker.data.GlobalData;
import com.sylarex.newthinker.interfaceimp.OnItemClickListenerImp;

final class MutiControlSetItemClickListener extends OnItemClickListenerImp {
    final MutiControlSetActivity activity;

    MutiControlSetItemClickListener(MutiControlSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // A position equal to the entry count lies just past the last entry, so that extra item
        // opens the screen in create mode.
        if (position == activity.lightMultCtrlInfos.size()) {
            // 新建多路控制
            activity.startActivity(new Intent(activity, AddMutiControlActivity.class));
        } else {
            // 编辑多路控制
            Intent intent = new Intent(activity.context, AddMutiControlActivity.class);
            intent.putExtra("IS_EDIT", true);
            // The entry to edit travels in a global field, not in the intent, so it must be set
            // before the activity starts.
            GlobalData.editLightMultCtrlInfo = activity.lightMultCtrlInfos.get(position);
            activity.startActivity(intent);
        }
    }
}
